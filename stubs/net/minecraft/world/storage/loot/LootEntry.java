// Stand-in for Minecraft's LootEntry
package net.minecraft.world.storage.loot;

import java.util.Collection;
import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.world.storage.loot.conditions.LootCondition;

public abstract class LootEntry {

    protected final int weight;
    protected final int quality;
    protected final LootCondition[] conditions;
    protected final String entryName;

    protected LootEntry(int weight, int quality, LootCondition[] conditions, String entryName) {
        this.weight = weight;
        this.quality = quality;
        this.conditions = conditions;
        this.entryName = entryName;
    }

    /**
     * This is the raw weight; Minecraft's getEffectiveWeight adds quality times luck.
     */
    public int getWeight() {
        return weight;
    }

    // Adds what this entry drops.
    public abstract void addLoot(Collection<ItemStack> stacks, Random rand);
}
