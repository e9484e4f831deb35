// Stand-in for Minecraft's PlayerList
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.FMLLog;
import net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerChangedDimensionEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerLoggedInEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerLoggedOutEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerRespawnEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<EntityPlayerMP> players = new ArrayList<>();
    /** Saved player data (Forge's entity data) of players who left, by lower-case name. */
    private final Map<String, NBTTagCompound> savedData = new HashMap<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<EntityPlayerMP> func_181057_v() { return players; }

    public EntityPlayerMP func_152612_a(String name) {
        for (EntityPlayerMP player : players) {
            if (player.func_70005_c_().equalsIgnoreCase(name)) return player;
        }
        return null;
    }

    public EntityPlayerMP func_177451_a(UUID uuid) {
        for (EntityPlayerMP player : players) {
            if (player.func_110124_au().equals(uuid)) return player;
        }
        return null;
    }

    /** Host-side: a player logs in at the given position of the overworld. */
    public EntityPlayerMP join(String name, double x, double y, double z, boolean localClient) {
        WorldServer world = server.func_71218_a(0);
        EntityPlayerMP player = new EntityPlayerMP(server, world, name);
        player.setLocalClient(localClient);
        NBTTagCompound saved = savedData.remove(name.toLowerCase());
        if (saved != null) player.getEntityData().func_179237_a(saved);
        player.func_70012_b(x, y, z, 0.0F, 0.0F);
        world.func_72838_d(player);
        players.add(player);
        if (localClient) Minecraft.func_71410_x().setLocalPlayer(player);
        FMLLog.log("info", name + " joined the game at " + x + " " + y + " " + z);
        MinecraftForge.EVENT_BUS.post(new PlayerLoggedInEvent(player));
        return player;
    }

    /** Host-side: a player logs out. */
    public void leave(EntityPlayerMP player) {
        MinecraftForge.EVENT_BUS.post(new PlayerLoggedOutEvent(player));
        player.field_70170_p.remove(player);
        players.remove(player);
        // Held only in memory; Minecraft writes the whole player to its save file, so it outlives
        // a restart.
        savedData.put(player.func_70005_c_().toLowerCase(), player.getEntityData());
        FMLLog.log("info", player.func_70005_c_() + " left the game");
    }

    /**
     * A new player entity for a dead one, or for one leaving the End: same name, UUID and id, and
     * Forge's Clone event in between.
     */
    public EntityPlayerMP func_72368_a(EntityPlayerMP old, int dimension, boolean conqueredEnd) {
        WorldServer world = server.func_71218_a(dimension);
        EntityPlayerMP player = new EntityPlayerMP(server, world, old.func_70005_c_());
        player.func_184221_a(old.func_110124_au());
        player.func_145769_d(old.func_145782_y());
        player.setLocalClient(old.hasLocalClient());
        // A dead player's abilities reset here; Minecraft keeps the game mode, so creative
        // abilities come back.
        if (conqueredEnd) player.field_71075_bZ.copyFrom(old.field_71075_bZ);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, !conqueredEnd));
        old.field_70170_p.remove(old);
        players.remove(old);
        if (conqueredEnd) {
            // Both land at 0, 64, 0; Minecraft uses the bed or world spawn, moved up until clear.
            player.func_70012_b(0.0D, 64.0D, 0.0D, old.field_70177_z, old.field_70125_A);
        } else {
            player.func_70012_b(0.0D, 64.0D, 0.0D, 0.0F, 0.0F);
        }
        world.func_72838_d(player);
        players.add(player);
        if (player.hasLocalClient()) Minecraft.func_71410_x().setLocalPlayer(player);
        FMLLog.log("info", player.func_70005_c_() + (conqueredEnd ? " returned from the End" : " respawned") + " in dimension " + dimension);
        MinecraftForge.EVENT_BUS.post(new PlayerRespawnEvent(player, conqueredEnd));
        return player;
    }

    /** Host-side: a portal trip; leaving the End makes a new player entity as the game does. */
    public EntityPlayerMP changeDimension(EntityPlayerMP player, int dimension) {
        int from = player.field_71093_bK;
        if (from == 1 && dimension == 0) return func_72368_a(player, 0, true);
        player.field_70170_p.remove(player);
        WorldServer world = server.func_71218_a(dimension);
        // Position stays the same; Minecraft scales x and z by 8 between overworld and nether and
        // places the player by a portal.
        player.field_70170_p = world;
        player.field_71093_bK = dimension;
        world.func_72838_d(player);
        if (player.hasLocalClient()) Minecraft.func_71410_x().setLocalPlayer(player);
        FMLLog.log("info", player.func_70005_c_() + " moved from dimension " + from + " to " + dimension);
        MinecraftForge.EVENT_BUS.post(new PlayerChangedDimensionEvent(player, from, dimension));
        return player;
    }
}
