// Stand-in for Minecraft's EntityItem
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    private ItemStack item = ItemStack.field_190927_a;

    public EntityItem(World worldIn) {
        super(worldIn);
        this.field_70130_N = 0.25F;
        this.field_70131_O = 0.25F;
    }

    public EntityItem(World worldIn, double x, double y, double z, ItemStack stack) {
        this(worldIn);
        // No random yaw or toss here, unlike Minecraft's dropped items.
        func_70012_b(x, y, z, 0.0F, 0.0F);
        this.item = stack;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        drift(0.04D);
    }

    @Override
    public String toString() {
        return super.toString() + " (" + item + ")";
    }
}
