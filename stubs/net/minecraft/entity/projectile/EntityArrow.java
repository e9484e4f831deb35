// Stand-in for Minecraft's EntityArrow
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.IProjectile;
import net.minecraft.world.World;

/**
 * Minecraft's arrow class is abstract.
 */
public class EntityArrow extends Entity implements IProjectile {
    private boolean field_70254_i;

    public EntityArrow(World worldIn) {
        super(worldIn);
        this.field_70130_N = 0.5F;
        this.field_70131_O = 0.5F;
    }

    /** Host-side: whether it is stuck. */
    public boolean isInGround() { return field_70254_i; }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70254_i) return;
        if (!func_189652_ae()) field_70181_x -= 0.05D;
        // Unlike Minecraft, no 0.99 air drag.
        move(field_70159_w, field_70181_x, field_70179_y);
        if (field_70122_E) {
            field_70254_i = true;
            field_70159_w = field_70181_x = field_70179_y = 0.0D;
        }
    }
}
