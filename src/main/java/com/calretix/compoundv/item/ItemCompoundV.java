/*
 * Handles right-click use of a syringe that doses a player, on the server only. It ray traces 5
 * blocks from the user's eyes, stopping at the first block, to find a player in sight, and uses
 * the user when none is found. It refuses a target who already has a power; otherwise it calls
 * inject and uses up one syringe unless the user is in creative mode. ItemCompoundVA overrides
 * inject and keeps this targeting.
 */
package com.calretix.compoundv.item;

import com.calretix.compoundv.common.PowerActivationHelper;
import com.calretix.compoundv.common.PowerManager;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

/**
 * Compound V Syringe
 */
public class ItemCompoundV extends Item {
    
    public ItemCompoundV() {
        super();
        // A stack holds at most 16 syringes.
        this.func_77625_d(16);
    }
    
    /**
     * Injects V into the player in sight within 5 blocks, or into the user (server side only).
     */
    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        
        // The client skips targeting and injecting, and still returns SUCCESS.
        if (!world.field_72995_K) {
            // Raycast to find what player is looking at
            EntityPlayer target = player;
            
            net.minecraft.util.math.Vec3d lookVec = player.func_70040_Z();
            net.minecraft.util.math.Vec3d eyePos = player.func_174824_e(1.0F);
            // endPos is 5 blocks along the look vector; eyes at (0, 1.62, 0) looking along +x give
            // (5, 1.62, 0).
            net.minecraft.util.math.Vec3d endPos = eyePos.func_178787_e(lookVec.func_186678_a(5.0));
            
            net.minecraft.util.math.RayTraceResult blockHit = world.func_147447_a(eyePos, endPos, false, false, false);
            // dist starts at the full reach and shrinks to the first block hit, so a player behind
            // a wall is never chosen.
            double dist = 5.0;
            if (blockHit != null) {
                dist = blockHit.field_72307_f.func_72438_d(eyePos);
            }
            
            // Only entities in the user's box, stretched by the look vector times 5 and grown by 1
            // on every side, are tested; the user is excluded.
            java.util.List<Entity> entities = world.func_175674_a(
                player,
                player.func_174813_aQ().func_72321_a(lookVec.field_72450_a * 5.0, lookVec.field_72448_b * 5.0, lookVec.field_72449_c * 5.0).func_72314_b(1.0, 1.0, 1.0),
                net.minecraft.util.EntitySelectors.field_180132_d
            );
            
            // The first player the ray enters before any block wins, not necessarily the nearest.
            for (Entity entity : entities) {
                if (!(entity instanceof EntityPlayer)) continue;
                // Each candidate's box is grown by its collision border before the segment is
                // tested against it.
                net.minecraft.util.math.AxisAlignedBB aabb = entity.func_174813_aQ().func_186662_g(entity.func_70111_Y());
                net.minecraft.util.math.RayTraceResult intercept = aabb.func_72327_a(eyePos, endPos);
                if (intercept != null) {
                    double d = eyePos.func_72438_d(intercept.field_72307_f);
                    // A hit must be strictly nearer than the block or the reach limit.
                    if (d < dist) {
                        target = (EntityPlayer) entity;
                        dist = d;
                        break;
                    }
                }
            }
            
            // A target who already has any power makes the use fail, and nothing is consumed.
            if (PowerManager.hasAnyPower(target)) {
                return new ActionResult<>(EnumActionResult.FAIL, stack);
            }
            
            inject(target);
            
            // Creative users keep the syringe.
            if (!player.field_71075_bZ.field_75098_d) {
                stack.func_190918_g(1);
            }
        }
        
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }
    
    /**
     * Gives the dose to the chosen target.
     */
    protected void inject(EntityPlayer target) {
        // ItemCompoundVA overrides this to call activatePowersVA instead.
        PowerActivationHelper.activatePowers(target);
    }
}
