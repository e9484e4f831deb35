// Stand-in for Minecraft's EntityTNTPrimed
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;

public class EntityTNTPrimed extends Entity {
    private int field_70516_a = 80;

    public EntityTNTPrimed(World worldIn) {
        super(worldIn);
        this.field_70130_N = 0.98F;
        this.field_70131_O = 0.98F;
    }

    /** Host-side: ticks left before it explodes. */
    public int getFuse() { return field_70516_a; }

    @Override
    public boolean func_70067_L() { return !field_70128_L; }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        drift(0.04D);
        // Unlike Minecraft, a client copy is not removed when the fuse ends.
        if (--field_70516_a <= 0 && !field_70170_p.field_72995_K) {
            func_70106_y();
            new Explosion(field_70170_p, this, field_70165_t, field_70163_u, field_70161_v, 4.0F, false, true).func_77278_a();
        }
    }
}
