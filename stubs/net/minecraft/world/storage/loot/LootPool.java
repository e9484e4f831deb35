// Stand-in for Minecraft's LootPool
package net.minecraft.world.storage.loot;

import java.util.Collection;
import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.world.storage.loot.conditions.LootCondition;

public class LootPool {

    private final LootEntry[] entries;
    private final LootCondition[] conditions;
    private final RandomValueRange rolls;
    private final RandomValueRange bonusRolls;
    private final String name;

    public LootPool(LootEntry[] entries, LootCondition[] conditions, RandomValueRange rolls,
            RandomValueRange bonusRolls, String name) {
        this.entries = entries;
        this.conditions = conditions;
        this.rolls = rolls;
        this.bonusRolls = bonusRolls;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    // Rolls the pool: each roll picks one entry by weight.
    public void generateLoot(Collection<ItemStack> stacks, Random rand) {
        // Bonus rolls are added in full, unlike Minecraft, which scales them by luck; pool and
        // entry conditions are never tested here.
        int count = rolls.generateInt(rand) + bonusRolls.generateInt(rand);
        int total = 0;
        for (LootEntry entry : entries) {
            total += Math.max(0, entry.getWeight());
        }
        if (total <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            int pick = rand.nextInt(total);
            for (LootEntry entry : entries) {
                pick -= Math.max(0, entry.getWeight());
                if (pick < 0) {
                    entry.addLoot(stacks, rand);
                    break;
                }
            }
        }
    }
}
