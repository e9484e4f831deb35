// Stand-in for Forge's PotionEvent
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.potion.PotionEffect;

public class PotionEvent extends LivingEvent {
    private final PotionEffect effect;

    public PotionEvent(EntityLivingBase entity, PotionEffect effect) {
        super(entity);
        this.effect = effect;
    }

    public PotionEffect getPotionEffect() { return effect; }

    /** A DENY result keeps the effect off. */
    public static class PotionApplicableEvent extends PotionEvent {
        public PotionApplicableEvent(EntityLivingBase entity, PotionEffect effect) {
            super(entity, effect);
        }
    }
}
