package com.calretix.compoundv.item;

import com.calretix.compoundv.common.PowerActivationHelper;

import net.minecraft.entity.player.EntityPlayer;

/**
 * Compound VA Syringe: targets like the Compound V syringe and injects VA.
 */
public class ItemCompoundVA extends ItemCompoundV {
    
    @Override
    protected void inject(EntityPlayer target) {
        PowerActivationHelper.activatePowersVA(target);
    }
}
