/*
 * Tells clients to remove the laser beam stored for one entity, as the counterpart to
 * PacketLaserBeam. Its only payload is the entity id as a four-byte int, which the handler passes
 * to ClientLaserRenderer.clearBeam.
 */
package com.calretix.compoundv.network;

import com.calretix.compoundv.client.ClientLaserRenderer;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Packet to clear a laser beam visual effect
 */
public class PacketLaserClear implements IMessage {

    private int entityId;

    /**
     * Needed so the message can be created empty before fromBytes fills entityId.
     */
    public PacketLaserClear() {}

    public PacketLaserClear(int entityId) {
        this.entityId = entityId;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.entityId = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.entityId);
    }

    public static class Handler implements IMessageHandler<PacketLaserClear, IMessage> {
        @Override
        @SideOnly(Side.CLIENT)
        public IMessage onMessage(PacketLaserClear msg, MessageContext ctx) {
            // clearBeam runs inside a lambda given to func_152344_a, and the null return sends no
            // reply.
            Minecraft.func_71410_x().func_152344_a(() -> {
                ClientLaserRenderer.clearBeam(msg.entityId);
            });
            return null;
        }
    }
}
