/*
 * Syringe item that, when used on the server, gives VR powers to the user or to a player in front
 * of them. A ray of 5.0 from the user's eyes is cut short at the first block. The first player
 * whose box it enters before that point is chosen; otherwise the user is. A target that already
 * has any power makes the use fail, and the stack is kept whole.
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
 * Compound VR Syringe
 */
public class ItemCompoundVR extends Item {
    
    public ItemCompoundVR() {
        super();
        this.func_77625_d(16);
    }
    
    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        tooltip.add(TextFormatting.DARK_PURPLE + "Weakness is a choice. Immortality is a sacrifice.");
    }
    
    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        
        // Targeting, injection and stack use happen only when world.field_72995_K is false.
        if (!world.field_72995_K) {
            // Raycast to find what player is looking at
            EntityPlayer target = player;
            
            net.minecraft.util.math.Vec3d lookVec = player.func_70040_Z();
            net.minecraft.util.math.Vec3d eyePos = player.func_174824_e(1.0F);
            net.minecraft.util.math.Vec3d endPos = eyePos.func_178787_e(lookVec.func_186678_a(5.0));
            
            net.minecraft.util.math.RayTraceResult blockHit = world.func_147447_a(eyePos, endPos, false, false, false);
            // Example: with no block in reach dist stays 5.0, so a player entered at 4.8 is taken;
            // a block at 4.0 would rule them out.
            double dist = 5.0;
            if (blockHit != null) {
                dist = blockHit.field_72307_f.func_72438_d(eyePos);
            }
            
            // The search box is the user's box stretched 5.0 along the look vector and grown by
            // 1.0 on each side.
            java.util.List<Entity> entities = world.func_175674_a(
                player,
                player.func_174813_aQ().func_72321_a(lookVec.field_72450_a * 5.0, lookVec.field_72448_b * 5.0, lookVec.field_72449_c * 5.0).func_72314_b(1.0, 1.0, 1.0),
                net.minecraft.util.EntitySelectors.field_180132_d
            );
            
            for (Entity entity : entities) {
                if (!(entity instanceof EntityPlayer)) continue;
                net.minecraft.util.math.AxisAlignedBB aabb = entity.func_174813_aQ().func_186662_g(entity.func_70111_Y());
                net.minecraft.util.math.RayTraceResult intercept = aabb.func_72327_a(eyePos, endPos);
                if (intercept != null) {
                    double d = eyePos.func_72438_d(intercept.field_72307_f);
                    // The loop stops at the first player in list order that beats dist, not
                    // necessarily the nearest.
                    if (d < dist) {
                        target = (EntityPlayer) entity;
                        dist = d;
                        break;
                    }
                }
            }
            
            // Check if target already has any power
            if (PowerManager.hasAnyPower(target)) {
                // FAIL returns before activatePowersVR and func_190918_g, so neither the target
                // nor the stack changes.
                return new ActionResult<>(EnumActionResult.FAIL, stack);
            }
            
            PowerActivationHelper.activatePowersVR(target);
            
            // func_190918_g(1) is skipped when player.field_71075_bZ.field_75098_d is set.
            if (!player.field_71075_bZ.field_75098_d) {
                stack.func_190918_g(1);
            }
        }
        
        // SUCCESS is returned after an injection and also when the server-side body is skipped.
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }
}
