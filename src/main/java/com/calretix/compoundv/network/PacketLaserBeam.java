/*
 * Tells clients to draw a laser beam for an entity, ending at a hit point. The wire form is the
 * entity id, three doubles for the hit position and a powerful flag, 29 bytes in that order. The
 * handler rebuilds the point as a Vec3d and hands it, with the id and the flag, to
 * ClientLaserRenderer.setBeam.
 */
package com.calretix.compoundv.network;

import com.calretix.compoundv.client.ClientLaserRenderer;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Packet for laser beam visual effect
 */
public class PacketLaserBeam implements IMessage {
    
    private int entityId;
    private double hitX, hitY, hitZ;
    private boolean powerful;
    
    /**
     * Needed so the message can be built empty before fromBytes fills it.
     */
    public PacketLaserBeam() {}
    
    public PacketLaserBeam(int entityId, double hitX, double hitY, double hitZ, boolean powerful) {
        this.entityId = entityId;
        this.hitX = hitX;
        this.hitY = hitY;
        this.hitZ = hitZ;
        this.powerful = powerful;
    }
    
    @Override
    public void fromBytes(ByteBuf buf) {
        // Fields are read in the order toBytes writes them; swapping any two doubles would move
        // the beam's end point.
        this.entityId = buf.readInt();
        this.hitX = buf.readDouble();
        this.hitY = buf.readDouble();
        this.hitZ = buf.readDouble();
        this.powerful = buf.readBoolean();
    }
    
    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.entityId);
        buf.writeDouble(this.hitX);
        buf.writeDouble(this.hitY);
        buf.writeDouble(this.hitZ);
        buf.writeBoolean(this.powerful);
    }
    
    public static class Handler implements IMessageHandler<PacketLaserBeam, IMessage> {
        @Override
        @SideOnly(Side.CLIENT)
        public IMessage onMessage(PacketLaserBeam msg, MessageContext ctx) {
            // setBeam runs inside a lambda given to func_152344_a rather than directly in
            // onMessage; the null return sends no reply.
            Minecraft.func_71410_x().func_152344_a(() -> {
                ClientLaserRenderer.setBeam(msg.entityId, new Vec3d(msg.hitX, msg.hitY, msg.hitZ), msg.powerful);
            });
            return null;
        }
    }
}
