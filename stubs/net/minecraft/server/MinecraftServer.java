// Stand-in for Minecraft's MinecraftServer (the integrated server)
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import net.minecraft.advancements.AdvancementManager;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.ServerCommandManager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.loot.LootTableManager;
import net.minecraftforge.fml.common.FMLLog;

public class MinecraftServer implements ICommandSender {
    private final WorldServer[] worlds;
    private final PlayerList playerList = new PlayerList(this);
    private final ServerCommandManager commandManager = new ServerCommandManager(this);
    private final AdvancementManager advancementManager = new AdvancementManager();
    private final LootTableManager lootTableManager = new LootTableManager();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public MinecraftServer() {
        worlds = new WorldServer[] { new WorldServer(this, 0), new WorldServer(this, -1), new WorldServer(this, 1) };
    }

    public WorldServer func_71218_a(int dimension) {
        for (WorldServer world : worlds) {
            if (world.field_73011_w.getDimension() == dimension) return world;
        }
        // Any id but 0, -1 and 1 throws; Minecraft with Forge loads a missing dimension instead.
        throw new IllegalArgumentException("No dimension " + dimension);
    }

    public PlayerList func_184103_al() { return playerList; }

    public String[] func_71213_z() {
        List<String> names = new ArrayList<>();
        for (EntityPlayerMP player : playerList.func_181057_v()) names.add(player.func_70005_c_());
        return names.toArray(new String[0]);
    }

    public ServerCommandManager func_71187_D() { return commandManager; }

    public AdvancementManager getAdvancementManager() { return advancementManager; }

    public LootTableManager getLootTableManager() { return lootTableManager; }

    /** Runs at the start of the next tick. */
    public void func_152344_a(Runnable task) { tasks.add(task); }

    /**
     * Host-side: one server tick. The overworld always ticks; the nether and the end only while a
     * player is there, as Forge unloads empty dimensions.
     */
    public void tick() {
        // As the game does, a failing task is logged and the tick goes on.
        for (int i = tasks.size(); i > 0; i--) {
            // Only tasks queued before this tick began run now; Minecraft empties its queue, so
            // tasks added by a running task also run this tick.
            try {
                tasks.poll().run();
            } catch (RuntimeException e) {
                FMLLog.log("info", "error executing task: " + e);
            }
        }
        for (WorldServer world : worlds) {
            if (world.field_73011_w.getDimension() == 0 || !world.field_73010_i.isEmpty()) world.tick();
        }
    }

    @Override
    public String func_70005_c_() { return "Server"; }

    @Override
    public void func_145747_a(ITextComponent component) {
        FMLLog.log("chat", "to Server: " + component.func_150254_d());
    }

    @Override
    public boolean func_70003_b(int permLevel, String commandName) { return true; }

    @Override
    public World func_130014_f_() { return worlds[0]; }

    @Override
    public MinecraftServer func_184102_h() { return this; }
}
