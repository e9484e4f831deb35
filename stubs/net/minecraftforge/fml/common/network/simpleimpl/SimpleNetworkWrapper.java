// Stand-in for Forge's SimpleNetworkWrapper
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLLog;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.Side;

// One channel. A send is a direct call: the message is written with toBytes into a netty buffer, read
// into a new instance with fromBytes, and a new handler instance of the receiving side gets it.
public class SimpleNetworkWrapper {
    // One registerMessage call.
    private static final class Registration {
        final Class<?> handler;
        final Class<?> message;
        final int discriminator;
        final Side side;

        Registration(Class<?> handler, Class<?> message, int discriminator, Side side) {
            this.handler = handler;
            this.message = message;
            this.discriminator = discriminator;
            this.side = side;
        }
    }

    private final String name;
    private final List<Registration> registrations = new ArrayList<Registration>();

    public SimpleNetworkWrapper(String name) {
        this.name = name;
    }

    // side is the side that receives and handles the message.
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> messageHandler, Class<REQ> requestMessageType,
            int discriminator, Side side) {
        for (Registration r : registrations) {
            if (r.discriminator == discriminator && r.message != requestMessageType) {
                throw new IllegalArgumentException("Discriminator " + discriminator + " is already used on channel " + name);
            }
        }
        registrations.add(new Registration(messageHandler, requestMessageType, discriminator, side));
    }

    // Host: the number of registered messages.
    public int messageCount() {
        return registrations.size();
    }

    // To the server, as sent by the local player.
    public void sendToServer(IMessage message) {
        Minecraft mc = Minecraft.func_71410_x();
        MinecraftServer server = mc.func_71401_C();
        EntityPlayerMP sender = server == null || mc.field_71439_g == null ? null
                : server.func_184103_al().func_177451_a(mc.field_71439_g.func_110124_au());
        FMLLog.log("net", message.getClass().getSimpleName() + " -> server");
        // On a remote server the integrated server is null, so the message is only logged and
        // dropped, where Forge would send the packet.
        if (sender == null) {
            FMLLog.log("net", message.getClass().getSimpleName() + " dropped: the local player is not on a server");
            return;
        }
        IMessage reply = deliver(message, Side.SERVER, new MessageContext(sender.field_71135_a, Side.SERVER));
        if (reply != null) {
            sendTo(reply, sender);
        }
    }

    // To one player: handled by the client when it is the local player, else only printed.
    public void sendTo(IMessage message, EntityPlayerMP player) {
        if (!player.hasLocalClient()) {
            FMLLog.log("net", message.getClass().getSimpleName() + " sent to " + player.func_70005_c_());
            return;
        }
        FMLLog.log("net", message.getClass().getSimpleName() + " -> " + player.func_70005_c_());
        IMessage reply = deliver(message, Side.CLIENT, new MessageContext(null, Side.CLIENT));
        if (reply != null) {
            sendToServer(reply);
        }
    }

    public void sendToAll(IMessage message) {
        MinecraftServer server = Minecraft.func_71410_x().func_71401_C();
        for (EntityPlayerMP player : new ArrayList<EntityPlayerMP>(server.func_184103_al().func_181057_v())) {
            sendTo(message, player);
        }
    }

    // Players in the point's dimension closer than its range.
    public void sendToAllAround(IMessage message, NetworkRegistry.TargetPoint point) {
        MinecraftServer server = Minecraft.func_71410_x().func_71401_C();
        for (EntityPlayerMP player : new ArrayList<EntityPlayerMP>(server.func_184103_al().func_181057_v())) {
            if (player.field_71093_bK != point.dimension) {
                continue;
            }
            double dx = point.x - player.field_70165_t;
            double dy = point.y - player.field_70163_u;
            double dz = point.z - player.field_70161_v;
            if (dx * dx + dy * dy + dz * dz < point.range * point.range) {
                sendTo(message, player);
            }
        }
    }

    private IMessage deliver(IMessage message, Side side, MessageContext ctx) {
        Registration reg = null;
        boolean known = false;
        for (Registration r : registrations) {
            if (r.message == message.getClass()) {
                known = true;
                if (r.side == side) {
                    reg = r;
                    break;
                }
            }
        }
        if (!known) {
            throw new IllegalArgumentException(message.getClass().getName() + " is not registered on channel " + name);
        }
        if (reg == null) {
            FMLLog.log("net", message.getClass().getSimpleName() + " has no handler on the " + side.name().toLowerCase() + " side");
            return null;
        }
        ByteBuf buf = Unpooled.buffer();
        try {
            buf.writeByte(reg.discriminator);
            message.toBytes(buf);
            buf.readByte();
            IMessage received = (IMessage) newInstance(reg.message);
            received.fromBytes(buf);
            @SuppressWarnings("unchecked")
            IMessageHandler<IMessage, IMessage> handler = (IMessageHandler<IMessage, IMessage>) newInstance(reg.handler);
            // The handler runs on the calling thread inside the send, while Forge runs it on a
            // network thread.
            return handler.onMessage(received, ctx);
        } finally {
            buf.release();
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create " + clazz.getName(), e);
        }
    }
}
