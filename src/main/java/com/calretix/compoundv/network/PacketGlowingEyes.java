/*
 * Carries one player's glowing-eyes flag from the server to clients. The wire form is an int
 * entity id followed by one boolean, five bytes in all. On arrival the handler stores the flag in
 * PowerManager's client cache under the id. When the id resolves to a player in the client world,
 * it also writes the flag under PowerManager.GLOWING_EYES on that player.
 */
package com.calretix.compoundv.network;

import com.calretix.compoundv.common.PowerManager;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Packet to sync glowing eyes data to clients
 */
public class PacketGlowingEyes implements IMessage {
    
    private int entityId;
    private boolean glowing;
    
    /**
     * Needed so the message can be built empty before fromBytes fills it.
     */
    public PacketGlowingEyes() {}
    
    public PacketGlowingEyes(int entityId, boolean glowing) {
        this.entityId = entityId;
        this.glowing = glowing;
    }
    
    @Override
    public void fromBytes(ByteBuf buf) {
        // Read order must mirror toBytes: the int first, then the boolean.
        this.entityId = buf.readInt();
        this.glowing = buf.readBoolean();
    }
    
    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.entityId);
        buf.writeBoolean(this.glowing);
    }
    
    public static class Handler implements IMessageHandler<PacketGlowingEyes, IMessage> {
        @Override
        @SideOnly(Side.CLIENT)
        public IMessage onMessage(PacketGlowingEyes msg, MessageContext ctx) {
            Minecraft.func_71410_x().func_152344_a(() -> {
                // Ensure client world/player exists before handling
                EntityPlayer localPlayer = Minecraft.func_71410_x().field_71439_g;
                // If either is null the whole update is dropped, cache included, and nothing here
                // keeps it for later.
                if (localPlayer == null || Minecraft.func_71410_x().field_71441_e == null) {
                    // No local player/world yet; ignore
                    return;
                }

                // Update client cache
                PowerManager.clientSetGlowingEyes(msg.entityId, msg.glowing);

                // Try to set dataparameter on the client's entity if present
                Entity entity = Minecraft.func_71410_x().field_71441_e.func_73045_a(msg.entityId);
                if (entity instanceof EntityPlayer) {
                    ((EntityPlayer) entity).func_184212_Q().func_187227_b(PowerManager.GLOWING_EYES, msg.glowing);
                }
            });
            // The work runs in the lambda given to func_152344_a, and the null return sends no
            // reply.
            return null;
        }
    }
}
