// Stand-in for Minecraft's LootEntryItem
package net.minecraft.world.storage.loot;

import java.util.Collection;
import java.util.Random;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraft.world.storage.loot.functions.LootFunction;

public class LootEntryItem extends LootEntry {

    private final Item item;
    private final LootFunction[] functions;

    public LootEntryItem(Item item, int weight, int quality, LootFunction[] functions, LootCondition[] conditions,
            String entryName) {
        super(weight, quality, conditions, entryName);
        this.item = item;
        this.functions = functions;
    }

    // One of the item.
    @Override
    public void addLoot(Collection<ItemStack> stacks, Random rand) {
        // Always one plain stack; the functions are ignored, where Minecraft applies each of them
        // to the stack.
        stacks.add(new ItemStack(item));
    }
}
