// Stand-in for Minecraft's InventoryCrafting
package net.minecraft.inventory;

import java.util.Arrays;

import net.minecraft.item.ItemStack;

// A crafting grid with no container behind it.
public class InventoryCrafting {

    private final int width;
    private final int height;
    private final ItemStack[] slots;

    public InventoryCrafting(int width, int height) {
        this.width = width;
        this.height = height;
        this.slots = new ItemStack[width * height];
        Arrays.fill(slots, ItemStack.field_190927_a);
    }

    public void func_70299_a(int slot, ItemStack stack) {
        // Null is stored as empty; Minecraft rejects null.
        slots[slot] = stack == null ? ItemStack.field_190927_a : stack;
    }

    public ItemStack func_70301_a(int slot) {
        // Negative slots give empty; Minecraft throws.
        return slot >= 0 && slot < slots.length ? slots[slot] : ItemStack.field_190927_a;
    }

    public int func_174922_i() {
        return width;
    }

    public int func_174923_h() {
        return height;
    }
}
