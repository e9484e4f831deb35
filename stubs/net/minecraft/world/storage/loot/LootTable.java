// Stand-in for Minecraft's LootTable
package net.minecraft.world.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.item.ItemStack;

public class LootTable {

    private final List<LootPool> pools = new ArrayList<>();

    public LootTable() {
    }

    // Pool names must be unique within a table.
    public void addPool(LootPool pool) {
        // No frozen check here, unlike Forge, which throws once the table is finalized.
        for (LootPool p : pools) {
            if (p.getName().equals(pool.getName())) {
                throw new RuntimeException("Attempted to add a duplicate pool to loot table: " + pool.getName());
            }
        }
        pools.add(pool);
    }

    public List<ItemStack> generateLootForPools(Random rand) {
        List<ItemStack> stacks = new ArrayList<>();
        for (LootPool pool : pools) {
            pool.generateLoot(stacks, rand);
        }
        return stacks;
    }
}
