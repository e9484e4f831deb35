// Stand-in for Minecraft's EntityFireball
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;

/**
 * Minecraft's fireball class is abstract.
 */
public class EntityFireball extends Entity {
    public double field_70232_b, field_70233_c, field_70230_d;

    public EntityFireball(World worldIn) {
        super(worldIn);
        this.field_70130_N = 1.0F;
        this.field_70131_O = 1.0F;
    }

    @Override
    public boolean func_70067_L() { return true; }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        field_70159_w += field_70232_b;
        field_70181_x += field_70233_c;
        field_70179_y += field_70230_d;
        // Unlike Minecraft, motion gets no 0.95 drag each tick.
        move(field_70159_w, field_70181_x, field_70179_y);
        if (field_70122_E && !field_70170_p.field_72995_K) {
            func_70106_y();
            new Explosion(field_70170_p, this, field_70165_t, field_70163_u, field_70161_v, 1.0F, true, true).func_77278_a();
        }
    }
}
