/*
 * Server-to-client message naming a sound event and the entity it belongs to. toBytes writes two
 * ints, the SoundType ordinal and then the entity id, and fromBytes reads them back in that order.
 * The handler resolves the id in the client world and passes both values to ClientSoundManager.
 */
package com.calretix.compoundv.network;

import com.calretix.compoundv.client.ClientSoundManager;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Packet to trigger custom sounds on the client
 */
public class PacketCustomSound implements IMessage {
    
    public enum SoundType {
        FLIGHT_LOOP_START,
        FLIGHT_LOOP_STOP,
        LASER_LOOP_START,
        LASER_LOOP_STOP,
        FLIGHT_BARRIER,
        SYRINGE,
        PEREVOP,
        SLOW_START,
        SLOW_STOP,
        BLAST,
        BLAST_LOOP_START,
        BLAST_LOOP_STOP,
        BLAST_START
    }
    
    private SoundType type;
    private int entityId;
    
    /**
     * Needed so the message can be built empty before fromBytes fills it.
     */
    public PacketCustomSound() {}
    
    public PacketCustomSound(SoundType type, int entityId) {
        this.type = type;
        this.entityId = entityId;
    }
    
    @Override
    public void fromBytes(ByteBuf buf) {
        // The ordinal is turned back through values(), so both sides need the same enum order; an
        // int outside 0 to 12 throws ArrayIndexOutOfBoundsException.
        this.type = SoundType.values()[buf.readInt()];
        this.entityId = buf.readInt();
    }
    
    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.type.ordinal());
        buf.writeInt(this.entityId);
    }
    
    public static class Handler implements IMessageHandler<PacketCustomSound, IMessage> {
        @Override
        @SideOnly(Side.CLIENT)
        public IMessage onMessage(PacketCustomSound msg, MessageContext ctx) {
            // The lookup and the sound call go into a lambda handed to func_152344_a instead of
            // running inside onMessage itself.
            Minecraft.func_71410_x().func_152344_a(() -> {
                Entity entity = Minecraft.func_71410_x().field_71441_e.func_73045_a(msg.entityId);
                ClientSoundManager.handleCustomSound(msg.type, entity);
            });
            // Returning null sends no reply.
            return null;
        }
    }
}
