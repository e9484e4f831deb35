/*
 * Completes an advancement under the compoundv namespace for a player by awarding each of its
 * criteria. Players that are not EntityPlayerMP, and names with no matching advancement, return
 * with no effect.
 */
package com.calretix.compoundv.common;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.PlayerAdvancements;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ResourceLocation;

public class ModAdvancements {

    public static void grant(EntityPlayer player, String advancementName) {
        if (!(player instanceof EntityPlayerMP)) {
            return;
        }

        EntityPlayerMP playerMP = (EntityPlayerMP) player;

        PlayerAdvancements advancements = playerMP.func_192039_O();
        Advancement advancement = playerMP.func_71121_q().func_191952_z().func_192778_a(new ResourceLocation("compoundv", advancementName));
        if (advancement != null) {
            // Awarding every criterion completes the advancement whatever its requirement layout.
            for (String criterion : advancement.func_192073_f().keySet()) {
                advancements.func_192750_a(advancement, criterion);
            }
        }
    }
}
