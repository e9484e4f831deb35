/*
 * Carries one integer action code from a client to the server and carries out that power action
 * for the sending player. The handler takes the player from the server connection and queues a
 * switch on the code onto the main thread. Laser and beam codes delegate to LaserManager and
 * CommonEvents. Toggles change state in PowerManager and then send a PacketSyncPowers so clients
 * see the new flags. Sound cues go out as PacketCustomSound or as world sounds, and a code that
 * matches no case does nothing.
 */
package com.calretix.compoundv.network;

import com.calretix.compoundv.common.CommonEvents;
import com.calretix.compoundv.common.LaserManager;
import com.calretix.compoundv.common.PowerManager;
import com.calretix.compoundv.init.ModSounds;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketPowerAction implements IMessage {
    /**
     * Action codes carried as the packet's only payload. Sender and handler must agree on these
     * numbers, and the switch below reacts only to these twelve values, 0 through 11.
     */
    public static final int LASER_SLICE = 0;
    public static final int LASER_POWER = 1;
    public static final int TIME_TOGGLE = 2;
    public static final int VISION_TOGGLE = 3;
    public static final int LASER_STOP = 4;
    public static final int LASER_START = 5;
    public static final int LAND_SMASH = 6;
    public static final int EYES_TOGGLE = 7;
    public static final int HYPERSPRINT_ON = 8;
    public static final int HYPERSPRINT_OFF = 9;
    public static final int VA_BEAM_START = 10;
    public static final int VA_BEAM_STOP = 11;

    /**
     * Chosen action code, set by the sending constructor or filled in by fromBytes on the server.
     */
    private int action;

    /**
     * No-argument constructor that Forge's network wrapper needs to create the message before
     * fromBytes fills it.
     */
    public PacketPowerAction() {
    }

    public PacketPowerAction(int action) {
        this.action = action;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // The wire format is a single 4-byte int, so fromBytes and toBytes must stay symmetric.
        this.action = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.action);
    }

    public static class Handler implements IMessageHandler<PacketPowerAction, IMessage> {
        @Override
        public IMessage onMessage(PacketPowerAction msg, MessageContext ctx) {
            // The acting player is the sender on this connection, so every action below starts
            // from the client that sent it.
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // onMessage runs on a network thread, so the switch is queued onto the world's main
            // thread and player, world and entity changes happen alongside the game tick.
            player.func_71121_q().func_152344_a(() -> {
                switch (msg.action) {
                    case LASER_SLICE:
                        // Slice and power shots differ only in the boolean passed to
                        // LaserManager.fireLaser, and neither case checks powers here.
                        LaserManager.fireLaser(player, false);
                        break;
                    case LASER_POWER:
                        LaserManager.fireLaser(player, true);
                        break;
                    case TIME_TOGGLE:
                        // Unpowered players are ignored, so the toggle, sync, world effect and
                        // sound happen only after this check passes.
                        if (!PowerManager.hasPower(player)) break;
                        boolean newTime = PowerManager.toggleTimeSlow(player);
                        // The sync uses newTime from the toggle and rereads the other flags from
                        // PowerManager, so it describes the state after the change.
                        PacketSyncPowers sync = new PacketSyncPowers(
                                player.func_145782_y(),
                                player.func_110124_au(),
                                PowerManager.hasPower(player),
                                PowerManager.hasPowerV2(player),
                                PowerManager.hasPowerVR(player),
                                PowerManager.hasPowerVA(player),
                                newTime,
                                PowerManager.isVisionEnabled(player),
                                PowerManager.isGlowingEyesEnabled(player),
                                PowerManager.isHyperSprint(player));
                        // Sent to every online player rather than only the actor, so each client
                        // updates the time-slow flag it keeps for this entity id.
                        for (EntityPlayerMP other : player.func_184102_h().func_184103_al().func_181057_v()) {
                            NetworkHandler.NETWORK.sendTo(sync, other);
                        }
                        // The world-wide effect follows the new flag: true activates time slow for
                        // the player's world and false deactivates it.
                        if (newTime) {
                            CommonEvents.activateTimeSlow(player.field_70170_p);
                        } else {
                            CommonEvents.deactivateTimeSlow(player.field_70170_p);
                        }
                        // The start or stop cue goes to all clients and is tagged with the
                        // player's entity id.
                        PacketCustomSound.SoundType soundType = newTime ? PacketCustomSound.SoundType.SLOW_START
                                : PacketCustomSound.SoundType.SLOW_STOP;
                        NetworkHandler.NETWORK.sendToAll(new PacketCustomSound(soundType, player.func_145782_y()));
                        break;
                    case VISION_TOGGLE:
                        // Unlike time slow, vision has no hasPower check before it is toggled.
                        boolean newVision = PowerManager.toggleVision(player);
                        PacketSyncPowers visionSync = new PacketSyncPowers(
                                player.func_145782_y(),
                                player.func_110124_au(),
                                PowerManager.hasPower(player),
                                PowerManager.hasPowerV2(player),
                                PowerManager.hasPowerVR(player),
                                PowerManager.hasPowerVA(player),
                                PowerManager.isTimeSlow(player),
                                newVision,
                                PowerManager.isGlowingEyesEnabled(player),
                                PowerManager.isHyperSprint(player));
                        // Only the acting player's client receives this sync, so other clients are
                        // not sent the new vision flag.
                        NetworkHandler.NETWORK.sendTo(visionSync, player);

                        // Passing null as the player argument makes the world play the sound to
                        // every nearby player, the actor included.
                        player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u,
                                player.field_70161_v,
                                ModSounds.VISION_START, SoundCategory.PLAYERS, 1.0f, 1.0f);
                        break;
                    case LASER_STOP:
                        // Clients within 128 blocks in the same dimension are told to clear the
                        // laser, but the loop-stop sound below reaches only 20 blocks. A client 50
                        // blocks away drops the beam without hearing the stop cue.
                        NetworkRegistry.TargetPoint tpClear = new NetworkRegistry.TargetPoint(
                                player.field_70170_p.field_73011_w.getDimension(), player.field_70165_t,
                                player.field_70163_u, player.field_70161_v, 128);
                        NetworkHandler.NETWORK.sendToAllAround(new PacketLaserClear(player.func_145782_y()), tpClear);
                        NetworkHandler.NETWORK.sendToAllAround(
                                new PacketCustomSound(PacketCustomSound.SoundType.LASER_LOOP_STOP,
                                        player.func_145782_y()),
                                new NetworkRegistry.TargetPoint(
                                        player.field_70170_p.field_73011_w.getDimension(),
                                        player.field_70165_t, player.field_70163_u, player.field_70161_v, 20));
                        break;
                    case LASER_START:
                        // The start cue uses the same 20-block radius as the stop cue in
                        // LASER_STOP.
                        NetworkHandler.NETWORK.sendToAllAround(
                                new PacketCustomSound(PacketCustomSound.SoundType.LASER_LOOP_START,
                                        player.func_145782_y()),
                                new NetworkRegistry.TargetPoint(player.field_70170_p.field_73011_w.getDimension(),
                                        player.field_70165_t, player.field_70163_u,
                                        player.field_70161_v, 20));
                        break;
                    case LAND_SMASH:
                        // Without power the smash does nothing: no sound and no damage.
                        if (!PowerManager.hasPower(player)) break;
                        player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u,
                                player.field_70161_v,
                                ModSounds.LAND_SMASH, SoundCategory.PLAYERS, 1.0f, 1.0f);
                        // The area is the player's bounding box grown by 4 on every side. For a
                        // 0.6 by 1.8 player box that gives a box of 8.6 by 9.8 by 8.6.
                        double radius = 4.0;
                        AxisAlignedBB aoe = player.func_174813_aQ().func_186662_g(radius);
                        // The filter keeps the player from hitting itself. Every other living
                        // entity in range takes 14 damage credited to the player.
                        List<EntityLivingBase> targets = player.field_70170_p
                                .func_175647_a(EntityLivingBase.class, aoe, e -> e != player);
                        for (EntityLivingBase target : targets) {
                            target.func_70097_a(DamageSource.func_76365_a(player), 14.0F);
                        }

                        // This second box is the player's box moved down 1 and grown by 2, so it
                        // spans from 3 below the feet to 1 above the head and 2 out to each side.
                        // It lies wholly inside the radius-4 box, so every entity found here was
                        // also in the 14-damage pass.
                        AxisAlignedBB below = player.func_174813_aQ().func_72317_d(0, -1, 0).func_186662_g(2.0);
                        List<EntityLivingBase> under = player.field_70170_p
                                .func_175647_a(EntityLivingBase.class, below, e -> e != player);
                        if (!under.isEmpty()) {
                            for (EntityLivingBase victim : under) {
                                // Entities caught under the player take Float.MAX_VALUE damage
                                // that bypasses armor.
                                victim.func_70097_a(DamageSource.func_76365_a(player).func_76348_h(),
                                        Float.MAX_VALUE);
                            }
                            // The isEmpty check keeps get(0) from throwing. The death sound plays
                            // once, at the first entity the world query returned, not once per
                            // victim.
                            EntityLivingBase firstVictim = under.get(0);
                            player.field_70170_p.func_184148_a(null, firstVictim.field_70165_t, firstVictim.field_70163_u,
                                    firstVictim.field_70161_v,
                                    ModSounds.DEATH_JUMP, SoundCategory.PLAYERS, 1.0f, 1.0f);
                        }
                        break;
                    case EYES_TOGGLE:
                        // Like time slow and smash, the eyes toggle requires power.
                        if (!PowerManager.hasPower(player)) break;
                        boolean newState = PowerManager.toggleGlowingEyes(player);
                        // The night-vision add or remove sits between startModEffectApplication
                        // and endModEffectApplication. Keep the change inside this pair and keep
                        // the end call after it.
                        PowerManager.startModEffectApplication();
                        if (newState) {
                            // Night vision at amplifier 0 with Integer.MAX_VALUE duration, not
                            // ambient and without particles, lasts until the off branch removes
                            // it.
                            player.func_70690_d(
                                    new PotionEffect(MobEffects.field_76439_r, Integer.MAX_VALUE, 0,
                                            false, false));
                        } else {
                            player.func_184589_d(MobEffects.field_76439_r);
                        }
                        PowerManager.endModEffectApplication();

                        player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u,
                                player.field_70161_v,
                                newState ? ModSounds.GLOWING_EYES_ON : ModSounds.GLOWING_EYES_OFF, SoundCategory.PLAYERS,
                                1.0f, 1.0f);
                        // Both the eyes packet and the full sync below go to every online player,
                        // so all clients learn this entity's new glowing-eyes state.
                        PacketGlowingEyes eyesPacket = new PacketGlowingEyes(player.func_145782_y(), newState);
                        for (EntityPlayerMP other : player.func_184102_h().func_184103_al().func_181057_v()) {
                            NetworkHandler.NETWORK.sendTo(eyesPacket, other);
                        }
                        PacketSyncPowers syncPacket = new PacketSyncPowers(
                                player.func_145782_y(),
                                player.func_110124_au(),
                                PowerManager.hasPower(player),
                                PowerManager.hasPowerV2(player),
                                PowerManager.hasPowerVR(player),
                                PowerManager.hasPowerVA(player),
                                PowerManager.isTimeSlow(player),
                                PowerManager.isVisionEnabled(player),
                                newState,
                                PowerManager.isHyperSprint(player));
                        for (EntityPlayerMP other : player.func_184102_h().func_184103_al().func_181057_v()) {
                            NetworkHandler.NETWORK.sendTo(syncPacket, other);
                        }
                        break;
                    case HYPERSPRINT_ON:
                        // The hyper-sprint codes set a fixed value instead of toggling and have no
                        // power check. The sync carries the literal true or false.
                        PowerManager.setHyperSprint(player, true);
                        PacketSyncPowers sprintOnSync = new PacketSyncPowers(
                                player.func_145782_y(),
                                player.func_110124_au(),
                                PowerManager.hasPower(player),
                                PowerManager.hasPowerV2(player),
                                PowerManager.hasPowerVR(player),
                                PowerManager.hasPowerVA(player),
                                PowerManager.isTimeSlow(player),
                                PowerManager.isVisionEnabled(player),
                                PowerManager.isGlowingEyesEnabled(player),
                                true);
                        // Only the actor's client is sent the hyper-sprint change, and the same
                        // holds for HYPERSPRINT_OFF.
                        NetworkHandler.NETWORK.sendTo(sprintOnSync, player);
                        break;
                    case HYPERSPRINT_OFF:
                        PowerManager.setHyperSprint(player, false);
                        PacketSyncPowers sprintOffSync = new PacketSyncPowers(
                                player.func_145782_y(),
                                player.func_110124_au(),
                                PowerManager.hasPower(player),
                                PowerManager.hasPowerV2(player),
                                PowerManager.hasPowerVR(player),
                                PowerManager.hasPowerVA(player),
                                PowerManager.isTimeSlow(player),
                                PowerManager.isVisionEnabled(player),
                                PowerManager.isGlowingEyesEnabled(player),
                                false);
                        NetworkHandler.NETWORK.sendTo(sprintOffSync, player);
                        break;
                    case VA_BEAM_START:
                        // Beam start and stop are ignored unless the player has the VA power. The
                        // beam itself is handled by CommonEvents.
                        if (PowerManager.hasPowerVA(player)) {
                            CommonEvents.startVABeam(player);
                        }
                        break;
                    case VA_BEAM_STOP:
                        if (PowerManager.hasPowerVA(player)) {
                            CommonEvents.stopVABeam(player);
                        }
                        break;
                }
            });
            // No reply message is sent; every effect comes from the queued task and the packets it
            // sends.
            return null;
        }
    }
}
