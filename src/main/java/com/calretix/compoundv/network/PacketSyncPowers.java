/*
 * Carries one player's full set of power flags from the server to clients and applies them there.
 * The server builds it from PowerManager after a change. On the client, four per-entity flags are
 * stored for whichever player the packet names. The local player also gets its powered flags, its
 * stored time-slow and vision values, and a recomputed permission to fly.
 */
package com.calretix.compoundv.network;

import com.calretix.compoundv.common.PowerManager;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PacketSyncPowers implements IMessage {
    /**
     * Entity id of the player the flags describe. The client compares it with its own player's id
     * to decide how much to apply.
     */
    private int entityId;
    private UUID entityUUID;
    private boolean powered;
    private boolean poweredV2;
    private boolean poweredVR;
    private boolean poweredVA;
    private boolean timeSlow;
    private boolean vision;
    private boolean glowingEyes;
    private boolean hyperSprint;

    public PacketSyncPowers() {
    }

    public PacketSyncPowers(int entityId, UUID entityUUID, boolean powered, boolean poweredV2, boolean poweredVR,
            boolean poweredVA, boolean timeSlow, boolean vision, boolean glowingEyes, boolean hyperSprint) {
        this.entityId = entityId;
        this.entityUUID = entityUUID;
        this.powered = powered;
        this.poweredV2 = poweredV2;
        this.poweredVR = poweredVR;
        this.poweredVA = poweredVA;
        this.timeSlow = timeSlow;
        this.vision = vision;
        this.glowingEyes = glowingEyes;
        this.hyperSprint = hyperSprint;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // The wire layout is 28 bytes: the int id, the UUID as its most and then least significant
        // long, then eight booleans in field order. fromBytes must read in exactly the order
        // toBytes writes.
        this.entityId = buf.readInt();
        long most = buf.readLong();
        long least = buf.readLong();
        this.entityUUID = new UUID(most, least);
        this.powered = buf.readBoolean();
        this.poweredV2 = buf.readBoolean();
        this.poweredVR = buf.readBoolean();
        this.poweredVA = buf.readBoolean();
        this.timeSlow = buf.readBoolean();
        this.vision = buf.readBoolean();
        this.glowingEyes = buf.readBoolean();
        this.hyperSprint = buf.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.entityId);
        buf.writeLong(this.entityUUID.getMostSignificantBits());
        buf.writeLong(this.entityUUID.getLeastSignificantBits());
        buf.writeBoolean(this.powered);
        buf.writeBoolean(this.poweredV2);
        buf.writeBoolean(this.poweredVR);
        buf.writeBoolean(this.poweredVA);
        buf.writeBoolean(this.timeSlow);
        buf.writeBoolean(this.vision);
        buf.writeBoolean(this.glowingEyes);
        buf.writeBoolean(this.hyperSprint);
    }

    public static class Handler implements IMessageHandler<PacketSyncPowers, IMessage> {
        @Override
        @SideOnly(Side.CLIENT)
        public IMessage onMessage(PacketSyncPowers msg, MessageContext ctx) {
            // The client handler runs on the client main thread and returns with nothing done if
            // there is no local player yet.
            Minecraft.func_71410_x().func_152344_a(() -> {
                EntityPlayer localPlayer = Minecraft.func_71410_x().field_71439_g;
                if (localPlayer == null)
                    return;

                // These four flags are recorded for any player the packet names, so this client
                // tracks other players' eyes, sprint, time slow and VA state as well as its own.
                PowerManager.clientSetGlowingEyes(msg.entityId, msg.glowingEyes);
                PowerManager.clientSetHyperSprint(msg.entityId, msg.hyperSprint);
                PowerManager.clientSetTimeSlow(msg.entityId, msg.timeSlow);
                PowerManager.clientSetVA(msg.entityId, msg.poweredVA);

                if (msg.entityId == localPlayer.func_145782_y()) {
                    PowerManager.setPowered(localPlayer, msg.powered);
                    PowerManager.setPoweredV2(localPlayer, msg.poweredV2);
                    PowerManager.setPoweredVR(localPlayer, msg.poweredVR);
                    PowerManager.setPoweredVA(localPlayer, msg.poweredVA);
                    localPlayer.getEntityData().func_74757_a(PowerManager.NBT_TIME_SLOW, msg.timeSlow);
                    localPlayer.getEntityData().func_74757_a(PowerManager.NBT_VISION, msg.vision);

                    // Flight is allowed when powered or in creative mode. For example, powered
                    // false in survival gives allow false, which also stops any current flight
                    // before the abilities are sent back to the server.
                    boolean allow = msg.powered || localPlayer.field_71075_bZ.field_75098_d;
                    localPlayer.field_71075_bZ.field_75101_c = allow;
                    if (!allow) {
                        localPlayer.field_71075_bZ.field_75100_b = false;
                    }
                    localPlayer.func_71016_p();
                }
            });
            return null;
        }
    }
}
