// Stand-in for Minecraft's Minecraft (the client)
package net.minecraft.client;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityOtherPlayerMP;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLLog;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Keyboard;

/**
 * The client with its integrated server. One tick runs the client, then the server, then hands
 * the server's entities to the client's copies.
 */
public class Minecraft {
    private static Minecraft instance;
    // The clock advances 50 ms a tick, so times follow the game and not the machine.
    private static long systemTime = 1000L;

    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;
    public final GameSettings field_71474_y = new GameSettings();
    public final EntityRenderer field_71460_t = new EntityRenderer();
    private final SoundHandler soundHandler = new SoundHandler();
    private final TextureManager textureManager = new TextureManager();
    private final RenderManager renderManager = new RenderManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    /**
     * Tasks are always queued for the next tick here. The game runs a task at once when it is
     * scheduled from the client thread.
     */
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final List<Object[]> keyEvents = new ArrayList<>();
    private MinecraftServer server;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft func_71410_x() { return instance; }

    public static long func_71386_F() { return systemTime; }

    public SoundHandler func_147118_V() { return soundHandler; }

    public TextureManager func_110434_K() { return textureManager; }

    public RenderManager func_175598_ae() { return renderManager; }

    public ItemRenderer func_175597_ag() { return itemRenderer; }

    public MinecraftServer func_71401_C() { return server; }

    /** Runs at the start of the next client tick. */
    public void func_152344_a(Runnable task) { tasks.add(task); }

    /** Host-side: starts the integrated server, which the mod then sets up. */
    public MinecraftServer startServer() {
        server = new MinecraftServer();
        Loader.instance().serverStarting(server);
        return server;
    }

    /** Host-side: (re)creates the client's player for its server player, in that player's dimension. */
    public void setLocalPlayer(EntityPlayerMP serverPlayer) {
        if (field_71441_e == null || field_71441_e.field_73011_w.getDimension() != serverPlayer.field_71093_bK) {
            field_71441_e = new WorldClient(this, serverPlayer.field_71093_bK);
        } else {
            field_71441_e.remove(field_71441_e.func_73045_a(serverPlayer.func_145782_y()));
        }
        EntityPlayerSP player = new EntityPlayerSP(field_71441_e, serverPlayer.func_70005_c_());
        player.func_145769_d(serverPlayer.func_145782_y());
        player.func_184221_a(serverPlayer.func_110124_au());
        player.func_70012_b(serverPlayer.field_70165_t, serverPlayer.field_70163_u, serverPlayer.field_70161_v, serverPlayer.field_70177_z, serverPlayer.field_70125_A);
        player.field_71075_bZ.copyFrom(serverPlayer.field_71075_bZ);
        field_71441_e.func_72838_d(player);
        field_71439_g = player;
    }

    /** Host-side: a key going down or up, seen by the next client tick as the display would report it. */
    public void keyEvent(int keyCode, boolean down) {
        keyEvents.add(new Object[] { keyCode, down });
    }

    /** Host-side: one game tick. */
    public void tick() {
        clientTick();
        server.tick();
        syncFromServer();
    }

    private void clientTick() {
        systemTime += 50L;
        // As the game does, a failing task is logged and the tick goes on.
        for (int i = tasks.size(); i > 0; i--) {
            try {
                tasks.poll().run();
            } catch (RuntimeException e) {
                FMLLog.log("info", "error executing task: " + e);
            }
        }
        if (field_71439_g == null) return;
        for (Object[] key : keyEvents) {
            setKeyboardEvent((Integer) key[0], (Boolean) key[1]);
            MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
        }
        keyEvents.clear();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        soundHandler.update();
        EntityPlayerSP player = field_71439_g;
        if (player.field_70128_L) return;
        player.field_70142_S = player.field_70165_t;
        player.field_70137_T = player.field_70163_u;
        player.field_70136_U = player.field_70161_v;
        player.func_70071_h_();
        // The client player's position, rotation, ground state, sprint and flying are written
        // straight onto the server player. The game sends these to the server in movement, action
        // and ability packets.
        EntityPlayerMP onServer = server.func_184103_al().func_177451_a(player.func_110124_au());
        if (onServer != null) {
            onServer.func_70107_b(player.field_70165_t, player.field_70163_u, player.field_70161_v);
            onServer.field_70177_z = player.field_70177_z;
            onServer.field_70125_A = player.field_70125_A;
            onServer.field_70122_E = player.field_70122_E;
            onServer.func_70031_b(player.func_70051_ag());
            onServer.field_71075_bZ.field_75100_b = player.field_71075_bZ.field_75100_b;
        }
    }

    /** LWJGL reports the key of the current event; with no display, the event is set here. */
    private static void setKeyboardEvent(int keyCode, boolean down) {
        try {
            Field current = Keyboard.class.getDeclaredField("current_event");
            current.setAccessible(true);
            Object event = current.get(null);
            setField(event, "key", keyCode);
            setField(event, "state", down);
            setField(event, "repeat", false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot set LWJGL's keyboard event", e);
        }
    }

    private static void setField(Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** Copies the server's entities of the client's dimension into the client world, same ids. */
    private void syncFromServer() {
        // The client world is filled by copying server entities directly, not by the game's
        // tracking packets. A dead server entity gets no new copy, and copies whose source is gone
        // or dead are removed at the end.
        if (field_71441_e == null) return;
        WorldServer world = server.func_71218_a(field_71441_e.field_73011_w.getDimension());
        field_71441_e.setTotalTime(world.func_82737_E());
        for (Entity source : world.field_72996_f) {
            Entity copy = field_71441_e.func_73045_a(source.func_145782_y());
            if (copy == null) {
                if (source.field_70128_L) continue;
                copy = newCopy(source);
                field_71441_e.func_72838_d(copy);
            }
            if (source instanceof EntityLivingBase) {
                ((EntityLivingBase) copy).func_70606_j(((EntityLivingBase) source).func_110143_aJ());
            }
            copy.field_70128_L = source.field_70128_L;
            // For the local player only health, death and a changed velocity are copied back, so
            // client-side movement is not overwritten. Clearing the server flag keeps the same
            // velocity from being applied twice.
            if (copy == field_71439_g) {
                if (source.field_70133_I) {
                    copy.field_70159_w = source.field_70159_w;
                    copy.field_70181_x = source.field_70181_x;
                    copy.field_70179_y = source.field_70179_y;
                    source.field_70133_I = false;
                }
                continue;
            }
            // Setting the previous position and rotation to the current ones before moving lets
            // interpolation run from the last synced spot to the new one.
            copy.field_70142_S = copy.field_70169_q = copy.field_70165_t;
            copy.field_70137_T = copy.field_70167_r = copy.field_70163_u;
            copy.field_70136_U = copy.field_70166_s = copy.field_70161_v;
            copy.field_70126_B = copy.field_70177_z;
            copy.field_70127_C = copy.field_70125_A;
            copy.func_70107_b(source.field_70165_t, source.field_70163_u, source.field_70161_v);
            copy.field_70177_z = source.field_70177_z;
            copy.field_70125_A = source.field_70125_A;
            copy.field_70159_w = source.field_70159_w;
            copy.field_70181_x = source.field_70181_x;
            copy.field_70179_y = source.field_70179_y;
            copy.field_70122_E = source.field_70122_E;
            copy.func_70031_b(source.func_70051_ag());
            copy.func_70095_a(source.func_70093_af());
            if (source instanceof EntityPlayer) {
                ((EntityPlayer) copy).field_71075_bZ.copyFrom(((EntityPlayer) source).field_71075_bZ);
            }
        }
        for (Entity copy : new ArrayList<>(field_71441_e.field_72996_f)) {
            Entity source = world.func_73045_a(copy.func_145782_y());
            if (copy != field_71439_g && (source == null || source.field_70128_L)) {
                copy.field_70128_L = true;
                field_71441_e.remove(copy);
            }
        }
    }

    private Entity newCopy(Entity source) {
        Entity copy;
        if (source instanceof EntityPlayer) {
            copy = new EntityOtherPlayerMP(field_71441_e, source.func_70005_c_());
        } else {
            try {
                // Non-player copies need a public constructor taking a World. Without one the copy
                // fails with an exception.
                copy = source.getClass().getConstructor(World.class).newInstance(field_71441_e);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No client copy for " + source, e);
            }
        }
        copy.func_145769_d(source.func_145782_y());
        copy.func_184221_a(source.func_110124_au());
        copy.func_70012_b(source.field_70165_t, source.field_70163_u, source.field_70161_v, source.field_70177_z, source.field_70125_A);
        return copy;
    }
}
