// Stand-in for Minecraft's EntityCreeper
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;

public class EntityCreeper extends EntityLiving {
    private int field_70833_d;
    private boolean field_70834_e;
    private int state = -1;
    private final int fuseTime = 30;

    public EntityCreeper(World worldIn) {
        super(worldIn);
        this.field_70131_O = 1.7F;
    }

    public int func_70832_p() { return state; }

    public void func_70829_a(int value) { state = value; }

    public boolean func_146078_ca() { return field_70834_e; }

    public void func_146079_cb() { field_70834_e = true; }

    /** Host-side: how far the fuse has burnt. */
    public int getFuse() { return field_70833_d; }

    @Override
    public void func_70071_h_() {
        if (!field_70128_L && !field_70170_p.field_72995_K) {
            if (field_70834_e) func_70829_a(1);
            // Unlike Minecraft, the burnt fuse never counts back down at state -1.
            if (state > 0 && ++field_70833_d >= fuseTime) {
                func_70106_y();
                // Fixed strength; Minecraft doubles it when charged.
                new Explosion(field_70170_p, this, field_70165_t, field_70163_u, field_70161_v, 3.0F, false, true).func_77278_a();
                return;
            }
        }
        super.func_70071_h_();
    }
}
