/*
 * Syringe item that, when used on the server, strips powers from the user or from a player in
 * front of them. The ray from the user's eyes is first cut at any block it meets. A player whose
 * box the ray enters before that point becomes the target. A target with hasPower or hasPowerVA
 * makes the use fail. Only V2 or VR holders can be treated by someone else; in every other case
 * the user treats themselves.
 */
package com.calretix.compoundv.item;

import com.calretix.compoundv.common.PowerActivationHelper;
import com.calretix.compoundv.common.PowerManager;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Anti-V Syringe - Neutralizes powers
 */
public class ItemAntiV extends Item {
    
    public ItemAntiV() {
        super();
        this.func_77625_d(16);
    }
    
    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        tooltip.add(TextFormatting.DARK_RED + "Neutralizes and flushes all traces of 'Compound V' from the blood.");
    }
    
    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        
        // Targeting, power changes and stack use happen only when world.field_72995_K is false;
        // otherwise the method goes straight to SUCCESS.
        if (!world.field_72995_K) {
            // Raycast to find what player is looking at
            EntityPlayer target = player;
            boolean foundTarget = false;
            
            net.minecraft.util.math.Vec3d lookVec = player.func_70040_Z();
            net.minecraft.util.math.Vec3d eyePos = player.func_174824_e(1.0F);
            net.minecraft.util.math.Vec3d endPos = eyePos.func_178787_e(lookVec.func_186678_a(5.0));
            // Check block intersection first
            net.minecraft.util.math.RayTraceResult blockHit = world.func_147447_a(eyePos, endPos, false, false, false);
            // dist is the limit a player hit must beat: 5.0, or the distance to the block hit.
            // Example: a wall 3.2 away and a player box entered at 4.0 leave the user as target,
            // since 4.0 is not below 3.2.
            double dist = 5.0;
            if (blockHit != null) {
                dist = blockHit.field_72307_f.func_72438_d(eyePos);
            }

            // Candidates come from the user's box stretched 5.0 along the look vector and grown by
            // 1.0 on each side.
            java.util.List<Entity> entities = world.func_175674_a(
                player,
                player.func_174813_aQ().func_72321_a(lookVec.field_72450_a * 5.0, lookVec.field_72448_b * 5.0, lookVec.field_72449_c * 5.0).func_72314_b(1.0, 1.0, 1.0),
                net.minecraft.util.EntitySelectors.field_180132_d
            );
            // Find a player intercept along the ray that is closer than any block hit
            for (Entity entity : entities) {
                if (!(entity instanceof EntityPlayer)) continue;
                net.minecraft.util.math.AxisAlignedBB aabb = entity.func_174813_aQ().func_186662_g(entity.func_70111_Y());
                net.minecraft.util.math.RayTraceResult intercept = aabb.func_72327_a(eyePos, endPos);
                if (intercept != null) {
                    double d = eyePos.func_72438_d(intercept.field_72307_f);
                    // The loop stops at the first player in list order that beats dist, which need
                    // not be the nearest.
                    if (d < dist) {
                        target = (EntityPlayer) entity;
                        dist = d;
                        foundTarget = true;
                        break;
                    }
                }
            }
            
            // If found another player, figure their power level
            if (foundTarget) {
                // This FAIL return comes before func_190918_g, so nothing is used up.
                if (PowerManager.hasPower(target) || PowerManager.hasPowerVA(target)) {
                    return new ActionResult<>(EnumActionResult.FAIL, stack);
                }
                if (PowerManager.hasPowerV2(target) || PowerManager.hasPowerVR(target)) {
                    // V2 and VR holders can be neutralized by someone else
                } else {
                    // A targeted player without V2 or VR power is dropped, and the user becomes
                    // the target instead.
                    target = player;
                }
            }
            
            // Trigger anti_v advancement
            if (target == player && PowerManager.hasPower(player)) {
                com.calretix.compoundv.common.ModAdvancements.grant(player, "anti_v_used");
            }
            
            PowerActivationHelper.deactivatePowers(target);
            
            // func_190918_g(1) is skipped when player.field_71075_bZ.field_75098_d is set.
            if (!player.field_71075_bZ.field_75098_d) {
                stack.func_190918_g(1);
            }
        }
        
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }
}
