package com.calretix.compoundv.common;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;

/**
 * Each call builds a new anonymous source. The death message uses "death.attack.<type>" with only
 * the victim's name as argument, so the source entity never appears in it; it is kept as the
 * attacker.
 */
public class ModDamageSource {
    public static DamageSource causeLaserDamage(Entity source) {
        return new EntityDamageSource("compoundv_laser", source) {
            @Override
            public ITextComponent func_151519_b(EntityLivingBase victim) {
                String deathReason = "death.attack.compoundv_laser";
                return new TextComponentTranslation(deathReason, new Object[] { victim.func_145748_c_() });
            }
        }.func_76348_h().func_76361_j();
    }
    /**
     * Unlike the laser source, this one chains only func_76348_h.
     */
    public static DamageSource causeVABeamDamage(Entity source) {
        return new EntityDamageSource("compoundv_va_beam", source) {
            @Override
            public ITextComponent func_151519_b(EntityLivingBase victim) {
                String deathReason = "death.attack.compoundv_va_beam";
                return new TextComponentTranslation(deathReason, new Object[] { victim.func_145748_c_() });
            }
        }.func_76348_h();
    }
}
