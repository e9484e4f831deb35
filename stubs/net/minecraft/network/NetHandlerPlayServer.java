// Stand-in for Minecraft's NetHandlerPlayServer
package net.minecraft.network;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class NetHandlerPlayServer {
    public EntityPlayerMP field_147369_b;
    private final MinecraftServer server;

    public NetHandlerPlayServer(MinecraftServer server, EntityPlayerMP player) {
        this.server = server;
        this.field_147369_b = player;
    }

    /** Moves the player on the server and, through the teleport it sends, on its client. */
    public void func_147364_a(double x, double y, double z, float yaw, float pitch) {
        field_147369_b.func_70012_b(x, y, z, yaw, pitch);
        EntityPlayer client = field_147369_b.hasLocalClient() ? Minecraft.func_71410_x().field_71439_g : null;
        if (client != null) client.func_70012_b(x, y, z, yaw, pitch);
    }
}
