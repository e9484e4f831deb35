// Stand-in for Minecraft's EntityZombie
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityZombie extends EntityLiving {
    public EntityZombie(World worldIn) {
        super(worldIn);
        // Only the height is set; Minecraft's zombie calls setSize(0.6F, 1.95F), which sets the
        // width too.
        this.field_70131_O = 1.95F;
    }
}
