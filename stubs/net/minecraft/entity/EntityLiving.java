// Stand-in for Minecraft's EntityLiving
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {
    private boolean noAI;
    private EntityLivingBase attackTarget;

    public EntityLiving(World worldIn) {
        super(worldIn);
    }

    public boolean func_175446_cd() { return noAI; }

    public void func_94061_f(boolean disable) { noAI = disable; }

    /**
     * Unlike Forge, posts no LivingSetAttackTargetEvent.
     */
    public void func_70624_b(EntityLivingBase target) { attackTarget = target; }
}
