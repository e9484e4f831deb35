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
        func_70012_b(x, y, z, 0.0F, 0.0F);
        this.item = stack;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (!func_189652_ae()) field_70181_x -= 0.04D;
        move(field_70159_w, field_70181_x, field_70179_y);
        field_70159_w *= 0.98D;
        field_70181_x *= 0.98D;
        field_70179_y *= 0.98D;
    }

    @Override
    public String toString() {
        return super.toString() + " (" + item + ")";
    }
}
