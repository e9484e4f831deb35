// Stand-in for Minecraft's ServerCommandManager
package net.minecraft.command;

import net.minecraft.server.MinecraftServer;

/**
 * Unlike Minecraft, registers no built-in commands.
 */
public class ServerCommandManager extends CommandHandler {

    private final MinecraftServer server;

    public ServerCommandManager(MinecraftServer server) {
        this.server = server;
    }

    @Override
    protected MinecraftServer getServer() {
        return server;
    }
}
