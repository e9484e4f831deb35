// Stand-in for Minecraft's AdvancementProgress
package net.minecraft.advancements;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

// Which criteria of one advancement a player has completed.
public class AdvancementProgress {

    private final Set<String> criteria;
    private final Set<String> done = new HashSet<>();

    public AdvancementProgress(Set<String> criteria) {
        this.criteria = new LinkedHashSet<>(criteria);
    }

    // True when the criterion exists and was not yet complete.
    public boolean grantCriterion(String criterion) {
        return criteria.contains(criterion) && done.add(criterion);
    }

    public boolean func_192105_a() {
        return !criteria.isEmpty() && done.containsAll(criteria);
    }
}
