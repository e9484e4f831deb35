/*
 * Handles one laser shot on the server. fireLaser traces blocks along the player's eye line up to
 * 96 blocks, then searches for the nearest collidable entity before that block hit, and sends the
 * beam end point to clients within 128 blocks. A living target is then hurt through damageTarget
 * unless it is a player holding VA or V power. A powerful shot that hit something also explodes at
 * the hit point and removes dropped items around it. The class holds no state and cannot be
 * instantiated.
 */
package com.calretix.compoundv.common;

import com.calretix.compoundv.init.ModSounds;
import com.calretix.compoundv.network.NetworkHandler;
import com.calretix.compoundv.network.PacketLaserBeam;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EntitySelectors;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public final class LaserManager {
    private LaserManager() {}

    /**
     * Reach of the beam in blocks; it is also the block distance used when the trace hits nothing.
     */
    public static final double MAX_DISTANCE = 96.0;
    /**
     * Both damage values are Float.MAX_VALUE, so either kind of shot deals the largest damage a
     * float can hold.
     */
    public static final float SLICE_DAMAGE = Float.MAX_VALUE;
    public static final float POWER_DAMAGE = Float.MAX_VALUE;
    /**
     * Used both as the explosion strength and as the half-width of the cube in which dropped items
     * are removed after a powerful shot.
     */
    public static final float POWER_RADIUS = 4.5F;

    public static void fireLaser(EntityPlayerMP player, boolean powerful) {
        // Only players holding V power can fire; anyone else returns with no packet and no effect.
        if (!PowerManager.hasPower(player)) return;
        if (player.field_71075_bZ.field_75100_b && player.func_70051_ag()) return;
        World world = player.field_70170_p;
        Vec3d eye = player.func_174824_e(1.0F);
        Vec3d look = player.func_70676_i(1.0F);
        Vec3d rayEnd = eye.func_178787_e(look.func_186678_a(MAX_DISTANCE));
        // Blocks are traced first so their distance can cap the entity search, which means an
        // entity behind a wall is never chosen.
        RayTraceResult blockHit = world.func_147447_a(eye, rayEnd, false, true, false);
        // Without a block hit the entity search covers the full 96 blocks.
        double blockDist = blockHit == null ? MAX_DISTANCE : eye.func_72438_d(blockHit.field_72307_f);
        EntityHit entityHit = findEntityOnPath(world, player, eye, look, blockDist);
        // The beam ends at the block hit or, if none, at the far end of the ray; a nearer entity
        // hit replaces this, so clients draw the beam stopping at the entity.
        Vec3d hitVec = blockHit == null ? rayEnd : blockHit.field_72307_f;
        if (entityHit != null) {
            hitVec = entityHit.hitVec;
        }
        NetworkRegistry.TargetPoint tp = new NetworkRegistry.TargetPoint(world.field_73011_w.getDimension(), player.field_70165_t, player.field_70163_u, player.field_70161_v, 128.0D);
        // The packet is sent before any damage, so clients see the beam even when the target turns
        // out to be immune.
        NetworkHandler.NETWORK.sendToAllAround(new PacketLaserBeam(player.func_145782_y(), hitVec.field_72450_a, hitVec.field_72448_b, hitVec.field_72449_c, powerful), tp);
        if (entityHit != null && entityHit.entity instanceof EntityLivingBase) {
            EntityLivingBase target = (EntityLivingBase) entityHit.entity;
            // Returning here also skips the explosion below, so a powerful shot at a VA player
            // does nothing beyond the beam.
            if (target instanceof EntityPlayer && PowerManager.hasPowerVA((EntityPlayer) target)) {
                return; // VA players cannot be hurt by other players' lasers
            }
            // V-power players are immune to laser damage from other players
            if (!(target instanceof EntityPlayer) || !PowerManager.hasPower((EntityPlayer) target)) {
                // Mobs and players without V power are hurt; a V player is spared, but unlike the
                // VA case the explosion below still happens.
                damageTarget(player, target, powerful);
            }
        }
        // A powerful shot into open air explodes nowhere; it needs a block or entity hit.
        if (powerful && (blockHit != null || entityHit != null)) {
            Explosion explosion = new Explosion(world, player, hitVec.field_72450_a, hitVec.field_72448_b, hitVec.field_72449_c, POWER_RADIUS, true, true);
            explosion.func_77278_a();
            explosion.func_77279_a(true);
            // The item box spans POWER_RADIUS on every axis from the hit point, so a hit at x = 10
            // clears items from x = 5.5 to 14.5, a cube 9 blocks wide.
            List<EntityItem> items = world.func_72872_a(EntityItem.class, new AxisAlignedBB(hitVec.field_72450_a - POWER_RADIUS, hitVec.field_72448_b - POWER_RADIUS, hitVec.field_72449_c - POWER_RADIUS, hitVec.field_72450_a + POWER_RADIUS, hitVec.field_72448_b + POWER_RADIUS, hitVec.field_72449_c + POWER_RADIUS));
            for (EntityItem item : items) {
                item.func_70106_y();
            }
        }
    }

    /**
     * Applies the laser hit to one living target with the shooter as the damage source's entity,
     * then plays the death sound at most once per victim entity.
     */
    private static void damageTarget(EntityPlayerMP attacker, EntityLivingBase target, boolean powerful) {
        // Reset invulnerability time to allow rapid consecutive hits
        target.field_70172_ad = 0;
        net.minecraft.util.DamageSource laserDamage = com.calretix.compoundv.common.ModDamageSource.causeLaserDamage(attacker);
        
        // For players in creative mode, temporarily make them vulnerable to laser damage
        if (powerful && target instanceof EntityPlayerMP) {
            EntityPlayerMP targetPlayer = (EntityPlayerMP) target;
            // Store original gamemode
            boolean wasCreative = targetPlayer.field_71075_bZ.field_75098_d;
            if (wasCreative) {
                // Temporarily set to survival-like mode for damage
                targetPlayer.field_71075_bZ.field_75098_d = false;
                targetPlayer.field_71075_bZ.field_75101_c = false;
                targetPlayer.func_71016_p();
            }
            
            target.func_70097_a(laserDamage, Float.MAX_VALUE);
            
            // Ensure the kill, unless the hit already brought health to 0
            if (!target.field_70128_L && target.func_110143_aJ() > 0.0F) {
                target.func_70606_j(0.0F);
                target.func_70645_a(laserDamage);
            }
            
            // Restore original gamemode
            if (wasCreative) {
                targetPlayer.field_71075_bZ.field_75098_d = true;
                targetPlayer.field_71075_bZ.field_75101_c = true;
                targetPlayer.func_71016_p();
            }
        } else {
            // Non-powerful shots, and powerful shots at anything other than a server player, take
            // a single hit with no forced kill.
            target.func_70097_a(laserDamage, powerful ? POWER_DAMAGE : SLICE_DAMAGE);
        }
        
        if (powerful) {
            target.func_70015_d(3);
        }
        
        // Play death sound effect if target is dead
        if (target.field_70128_L || target.func_110143_aJ() <= 0.0F) {
            // Check if we've already played the death sound for this target
            NBTTagCompound data = target.getEntityData();
            // The marker is stored in the entity's own data and this method never clears it, so a
            // later laser kill of the same entity object plays no sound.
            if (!data.func_74767_n("compoundv_laser_death_sounded")) {
                data.func_74757_a("compoundv_laser_death_sounded", true);
                // A null player argument makes the sound audible to every nearby client, the
                // attacker included.
                attacker.field_70170_p.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v, ModSounds.LASER_DEATH, SoundCategory.PLAYERS, 2.0F, 1.0F);
            }
        }
    }

    /**
     * Returns the nearest entity, other than the shooter, whose box grown by its border is crossed
     * by the segment from start to start + look * maxDist, or null if none is.
     */
    private static EntityHit findEntityOnPath(World world, EntityPlayer player, Vec3d start, Vec3d look, double maxDist) {
        Vec3d end = start.func_178787_e(look.func_186678_a(maxDist));
        // Candidates come from the shooter's box stretched along the whole ray and grown by one
        // block, which covers more than the beam; the exact box test below filters them.
        List<Entity> list = world.func_175674_a(player, player.func_174813_aQ().func_72321_a(look.field_72450_a * maxDist, look.field_72448_b * maxDist, look.field_72449_c * maxDist).func_186662_g(1.0D), EntitySelectors.field_180132_d);
        Entity closest = null;
        Vec3d hit = null;
        double d = maxDist;
        for (Entity e : list) {
            if (!e.func_70067_L()) continue;
            AxisAlignedBB aabb = e.func_174813_aQ().func_186662_g(e.func_70111_Y());
            RayTraceResult res = aabb.func_72327_a(start, end);
            if (res != null) {
                // Strict less-than keeps the first of two entities at equal distance, and starting
                // d at maxDist drops a hit exactly at the cap.
                double dist = start.func_72438_d(res.field_72307_f);
                if (dist < d) {
                    d = dist;
                    closest = e;
                    hit = res.field_72307_f;
                }
            }
        }
        return closest == null ? null : new EntityHit(closest, hit);
    }

    /**
     * Pairs the chosen entity with the point where the beam meets its box, so fireLaser can end
     * the beam there.
     */
    private static class EntityHit {
        final Entity entity;
        final Vec3d hitVec;
        EntityHit(Entity e, Vec3d h) { entity = e; hitVec = h; }
    }
}
