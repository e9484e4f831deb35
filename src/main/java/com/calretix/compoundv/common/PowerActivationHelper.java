/*
 * Grants and removes the four power flags on the server. Each activation returns early if the
 * player already holds that power or the world flag marks the client side, then sets the flag
 * through PowerManager, extinguishes and fully heals the player, adds blindness between
 * PowerManager's start and end calls, and sends a syringe sound to clients within 20 blocks. V
 * also sets a player capability flag, syncs state to the activating player and queues a second
 * sound, while VA syncs to every online player. deactivatePowers clears whichever flags are set,
 * and only if one was set does it broadcast a reset and apply blindness, poison and a sound.
 */
package com.calretix.compoundv.common;

import com.calretix.compoundv.init.ModSounds;
import com.calretix.compoundv.network.NetworkHandler;
import com.calretix.compoundv.network.PacketCustomSound;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public class PowerActivationHelper {

    /**
     * Activates the main V powers.
     */
    public static void activatePowers(EntityPlayer player) {
        // Ownership is checked before side, so a repeat call returns quietly on either side and
        // the command still reports success.
        if (PowerManager.hasPower(player)) return;
        World world = player.field_70170_p;
        // The code below casts the player to EntityPlayerMP to send packets, so it must only run
        // on the server side.
        if (world.field_72995_K) return;

        // The flag is set first so that the queued task below finds V held when it runs.
        PowerManager.setPowered(player, true);
        // Grant permanent flying
        player.field_71075_bZ.field_75101_c = true;
        player.func_71016_p();

        // Clear fire and restore full health
        player.func_70066_B(); // Extinguish
        player.func_70691_i(player.func_110138_aP()); // Full health

        // Brief blindness (6 seconds)
        PowerManager.startModEffectApplication();
        player.func_70690_d(new net.minecraft.potion.PotionEffect(net.minecraft.init.MobEffects.field_76440_q, 120, 0, false, false));
        PowerManager.endModEffectApplication();

        // Send sync packet to activating player
        com.calretix.compoundv.network.PacketSyncPowers outPacket = new com.calretix.compoundv.network.PacketSyncPowers(
            player.func_145782_y(),
            player.func_110124_au(),
            true,
            PowerManager.hasPowerV2(player),
            PowerManager.hasPowerVR(player),
            PowerManager.hasPowerVA(player),
            com.calretix.compoundv.common.PowerManager.isTimeSlow(player),
            com.calretix.compoundv.common.PowerManager.isVisionEnabled(player),
            com.calretix.compoundv.common.PowerManager.isGlowingEyesEnabled(player),
            com.calretix.compoundv.common.PowerManager.isHyperSprint(player)
        );
        com.calretix.compoundv.network.NetworkHandler.NETWORK.sendTo(outPacket, (net.minecraft.entity.player.EntityPlayerMP) player);

        // Play syringe sound for nearby players
        net.minecraftforge.fml.common.network.NetworkRegistry.TargetPoint tp = new net.minecraftforge.fml.common.network.NetworkRegistry.TargetPoint(
            world.field_73011_w.getDimension(), player.field_70165_t, player.field_70163_u, player.field_70161_v, 20.0);
        com.calretix.compoundv.network.NetworkHandler.NETWORK.sendToAllAround(new com.calretix.compoundv.network.PacketCustomSound(com.calretix.compoundv.network.PacketCustomSound.SoundType.SYRINGE, player.func_145782_y()), tp);

        // On the next server tick, play perevop if the player still has the power
        net.minecraft.server.MinecraftServer server = world.func_73046_m();
        // The lambda is handed to the server instead of run here, so the second sound follows
        // after this call returns; it is skipped if the player's flag is set or V was removed in
        // the meantime.
        server.func_152344_a(() -> {
            if (player.field_70128_L) return;
            if (!PowerManager.hasPower(player)) return;
            // Position and dimension are read when the task runs, not when it was queued, so the
            // sound follows a player who has moved.
            com.calretix.compoundv.network.NetworkHandler.NETWORK.sendToAllAround(new com.calretix.compoundv.network.PacketCustomSound(com.calretix.compoundv.network.PacketCustomSound.SoundType.PEREVOP, player.func_145782_y()), new net.minecraftforge.fml.common.network.NetworkRegistry.TargetPoint(world.field_73011_w.getDimension(), player.field_70165_t, player.field_70163_u, player.field_70161_v, 20.0));
        });
    }

    /**
     * Activates the V2 power.
     */
    public static void activatePowersV2(EntityPlayer player) {
        // Same order as the V activation (ownership, side, flag, then effects), but no sync packet
        // is sent and no capability flag is changed.
        if (PowerManager.hasPowerV2(player)) return;
        World world = player.field_70170_p;
        if (world.field_72995_K) return;

        PowerManager.setPoweredV2(player, true);
        
        player.func_70066_B(); // Extinguish
        player.func_70691_i(player.func_110138_aP()); // Full health
        
        // Brief blindness (7 seconds)
        PowerManager.startModEffectApplication();
        // 140 ticks at 20 per second is 7 seconds; amplifier 1 is one level above the V
        // activation's blindness.
        player.func_70690_d(new net.minecraft.potion.PotionEffect(net.minecraft.init.MobEffects.field_76440_q, 140, 1, false, false));
        PowerManager.endModEffectApplication();

        // Syringe sound for V2 activation
        net.minecraftforge.fml.common.network.NetworkRegistry.TargetPoint tp = new net.minecraftforge.fml.common.network.NetworkRegistry.TargetPoint(
            world.field_73011_w.getDimension(), player.field_70165_t, player.field_70163_u, player.field_70161_v, 20.0);
        com.calretix.compoundv.network.NetworkHandler.NETWORK.sendToAllAround(new com.calretix.compoundv.network.PacketCustomSound(com.calretix.compoundv.network.PacketCustomSound.SoundType.SYRINGE, player.func_145782_y()), tp);
    }

    /**
     * Activates the VR power.
     */
    public static void activatePowersVR(EntityPlayer player) {
        // Matches the V2 activation step for step; only the flag being set differs.
        if (PowerManager.hasPowerVR(player)) return;
        World world = player.field_70170_p;
        if (world.field_72995_K) return;

        PowerManager.setPoweredVR(player, true);
        
        player.func_70066_B(); // Extinguish
        player.func_70691_i(player.func_110138_aP()); // Full health
        
        // Brief blindness (7 seconds)
        PowerManager.startModEffectApplication();
        player.func_70690_d(new net.minecraft.potion.PotionEffect(net.minecraft.init.MobEffects.field_76440_q, 140, 1, false, false));
        PowerManager.endModEffectApplication();
        NetworkRegistry.TargetPoint tp = new NetworkRegistry.TargetPoint(
            world.field_73011_w.getDimension(), player.field_70165_t, player.field_70163_u, player.field_70161_v, 20.0);
        NetworkHandler.NETWORK.sendToAllAround(new PacketCustomSound(PacketCustomSound.SoundType.SYRINGE, player.func_145782_y()), tp);
    }

    /**
     * Activates the VA power.
     */
    public static void activatePowersVA(EntityPlayer player) {
        if (PowerManager.hasPowerVA(player)) return;
        World world = player.field_70170_p;
        if (world.field_72995_K) return;

        // Setting the flag before building the sync packet keeps PowerManager's state and the
        // packet in agreement.
        PowerManager.setPoweredVA(player, true);
        
        player.func_70066_B(); // Extinguish
        player.func_70691_i(player.func_110138_aP()); // Full health
        
        // Brief blindness (7 seconds)
        PowerManager.startModEffectApplication();
        player.func_70690_d(new net.minecraft.potion.PotionEffect(net.minecraft.init.MobEffects.field_76440_q, 140, 1, false, false));
        PowerManager.endModEffectApplication();

        // Send sync packet to the activating player and to all online players
        com.calretix.compoundv.network.PacketSyncPowers outPacketVA = new com.calretix.compoundv.network.PacketSyncPowers(
            player.func_145782_y(),
            player.func_110124_au(),
            PowerManager.hasPower(player),
            PowerManager.hasPowerV2(player),
            PowerManager.hasPowerVR(player),
            true,
            PowerManager.isTimeSlow(player),
            PowerManager.isVisionEnabled(player),
            PowerManager.isGlowingEyesEnabled(player),
            PowerManager.isHyperSprint(player)
        );
        // Send to activator
        com.calretix.compoundv.network.NetworkHandler.NETWORK.sendTo(outPacketVA, (net.minecraft.entity.player.EntityPlayerMP) player);
        // Send to all online players
        net.minecraft.server.management.PlayerList playerList = player.func_184102_h().func_184103_al();
        // The activator is sent the packet directly above and again when this loop reaches them in
        // the online list.
        for (net.minecraft.entity.player.EntityPlayerMP watcher : playerList.func_181057_v()) {
            com.calretix.compoundv.network.NetworkHandler.NETWORK.sendTo(outPacketVA, watcher);
        }

        // Syringe sound for VA activation
        NetworkRegistry.TargetPoint tp = new NetworkRegistry.TargetPoint(
            world.field_73011_w.getDimension(), player.field_70165_t, player.field_70163_u, player.field_70161_v, 20.0);
        NetworkHandler.NETWORK.sendToAllAround(new PacketCustomSound(PacketCustomSound.SoundType.SYRINGE, player.func_145782_y()), tp);
    }

    /**
     * Deactivates all V-powers.
     */
    public static void deactivatePowers(EntityPlayer player) {
        // There is no early return for a player without powers; the heal at the end still runs.
        World world = player.field_70170_p;
        if (world.field_72995_K) return;

        // All four flags are read before any is cleared, so the later checks see the state on
        // entry.
        boolean hadV = PowerManager.hasPower(player);
        boolean hadV2 = PowerManager.hasPowerV2(player);
        boolean hadVR = PowerManager.hasPowerVR(player);
        boolean hadVA = PowerManager.hasPowerVA(player);

        // Only the V branch resets the four extra NBT toggles, removes night vision and changes
        // the capability flags; the other powers just clear their own flag.
        if (hadV) {
            PowerManager.setPowered(player, false);
            // Disable enhanced V effects
            player.getEntityData().func_74757_a(PowerManager.NBT_TIME_SLOW, false);
            player.getEntityData().func_74757_a(PowerManager.NBT_VISION, false);
            player.getEntityData().func_74757_a(PowerManager.NBT_GLOWING_EYES, false);
            player.getEntityData().func_74757_a(PowerManager.NBT_HYPER_SPRINT, false);
            PowerManager.setGlowingEyes(player, false);
            // Remove night vision
            player.func_184589_d(net.minecraft.init.MobEffects.field_76439_r);
            player.field_71075_bZ.field_75101_c = false;
            player.field_71075_bZ.field_75100_b = false;
            player.field_71075_bZ.func_75092_a(0.05F); // Reset flying speed to default
            player.func_71016_p();
        }
        if (hadV2) {
            PowerManager.setPoweredV2(player, false);
        }
        if (hadVR) {
            PowerManager.setPoweredVR(player, false);
        }
        if (hadVA) {
            PowerManager.setPoweredVA(player, false);
            // The VA beam is stopped through CommonEvents once the VA flag is cleared.
            CommonEvents.stopVABeam(player);
        }

        // Packets, effects and sound happen only when something was actually removed.
        if (hadV || hadV2 || hadVR || hadVA) {
            // Broadcast full reset sync to all players
            com.calretix.compoundv.network.PacketSyncPowers resetPacket = new com.calretix.compoundv.network.PacketSyncPowers(
                player.func_145782_y(),
                player.func_110124_au(),
                false, false, false,
                false, // reset VA
                false, false, false, false
            );
            net.minecraft.server.management.PlayerList playerList = player.func_184102_h().func_184103_al();
            for (net.minecraft.entity.player.EntityPlayerMP watcher : playerList.func_181057_v()) {
                com.calretix.compoundv.network.NetworkHandler.NETWORK.sendTo(resetPacket, watcher);
            }

            // Turn off glowing eyes for all players
            com.calretix.compoundv.network.PacketGlowingEyes eyesPacket = new com.calretix.compoundv.network.PacketGlowingEyes(player.func_145782_y(), false);
            // A separate glowing-eyes packet also goes to every online player.
            for (net.minecraft.entity.player.EntityPlayerMP watcher : player.func_184102_h().func_184103_al().func_181057_v()) {
                com.calretix.compoundv.network.NetworkHandler.NETWORK.sendTo(eyesPacket, watcher);
            }

            player.func_70690_d(new PotionEffect(MobEffects.field_76440_q, 100, 0, false, false)); // 5s Blindness
            player.func_70690_d(new PotionEffect(MobEffects.field_76436_u, 200, 0, false, false)); // 10s Poison
            // The sound is played through the world with a null player, so everyone near the
            // player hears it, not only packet recipients.
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, ModSounds.V_ANTI, SoundCategory.PLAYERS, 1.0F, 1.0F);
        }
        // Healing sits outside the check, so every server-side call heals the player, even one who
        // held no power.
        player.func_70691_i(player.func_110138_aP()); // Full heal on deactivate
    }
}
