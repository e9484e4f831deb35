/*
 * Carries a VA beam's start point, end point and active flag for one entity from the server to
 * clients. On the client main thread, the handler rebuilds the two points and passes them to
 * ClientVABeamRenderer.setBeam.
 */
package com.calretix.compoundv.network;

import com.calretix.compoundv.client.ClientVABeamRenderer;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PacketVABeam implements IMessage {
    /**
     * Entity id that is passed through to the renderer together with the beam's points.
     */
    private int entityId;
    /**
     * The points are kept as six doubles and rebuilt into Vec3d objects on the client.
     */
    private double startX, startY, startZ;
    private double endX, endY, endZ;
    private boolean active;

    public PacketVABeam() {}

    public PacketVABeam(int entityId, Vec3d start, Vec3d end, boolean active) {
        this.entityId = entityId;
        this.startX = start.field_72450_a;
        this.startY = start.field_72448_b;
        this.startZ = start.field_72449_c;
        this.endX = end.field_72450_a;
        this.endY = end.field_72448_b;
        this.endZ = end.field_72449_c;
        this.active = active;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // The wire layout is 53 bytes: the int id, start x, y and z, end x, y and z as doubles,
        // then the active boolean. Reads and writes must stay in the same order.
        this.entityId = buf.readInt();
        this.startX = buf.readDouble();
        this.startY = buf.readDouble();
        this.startZ = buf.readDouble();
        this.endX = buf.readDouble();
        this.endY = buf.readDouble();
        this.endZ = buf.readDouble();
        this.active = buf.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.entityId);
        buf.writeDouble(this.startX);
        buf.writeDouble(this.startY);
        buf.writeDouble(this.startZ);
        buf.writeDouble(this.endX);
        buf.writeDouble(this.endY);
        buf.writeDouble(this.endZ);
        buf.writeBoolean(this.active);
    }

    public static class Handler implements IMessageHandler<PacketVABeam, IMessage> {
        @Override
        @SideOnly(Side.CLIENT)
        public IMessage onMessage(PacketVABeam msg, MessageContext ctx) {
            // The renderer is updated on the client main thread, not on the network thread that
            // calls onMessage, and no reply is sent.
            Minecraft.func_71410_x().func_152344_a(() -> {
                ClientVABeamRenderer.setBeam(msg.entityId, 
                    new Vec3d(msg.startX, msg.startY, msg.startZ), 
                    new Vec3d(msg.endX, msg.endY, msg.endZ), 
                    msg.active);
            });
            return null;
        }
    }
}
