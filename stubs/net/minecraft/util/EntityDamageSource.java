// Stand-in for Minecraft's EntityDamageSource
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;

public class EntityDamageSource extends DamageSource {
    protected final Entity field_76386_o;

    public EntityDamageSource(String damageType, Entity source) {
        super(damageType);
        this.field_76386_o = source;
    }

    @Override
    public Entity func_76346_g() { return field_76386_o; }

    /**
     * The game switches to the ".item" key when the attacker holds a renamed item.
     */
    @Override
    public ITextComponent func_151519_b(EntityLivingBase victim) {
        return new TextComponentTranslation("death.attack." + field_76373_n, victim.func_145748_c_(), field_76386_o.func_145748_c_());
    }
}
