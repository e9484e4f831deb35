// Stand-in for Minecraft's WorldServer
package net.minecraft.world;

import java.util.ArrayList;

import net.minecraft.advancements.AdvancementManager;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.storage.loot.LootTableManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLLog;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

public class WorldServer extends World {
    private final MinecraftServer server;

    public WorldServer(MinecraftServer server, int dimension) {
        super(new WorldProvider(dimension), false);
        this.server = server;
    }

    @Override
    public MinecraftServer func_73046_m() { return server; }

    public void func_152344_a(Runnable task) { server.func_152344_a(task); }

    public AdvancementManager func_191952_z() { return server.getAdvancementManager(); }

    public LootTableManager func_184146_ak() { return server.getLootTableManager(); }

    /** Particles sent to the clients around; printed. */
    public void func_175739_a(EnumParticleTypes type, double x, double y, double z, int count, double xOffset, double yOffset, double zOffset, double speed, int... parameters) {
        // Only logs the particle, unlike Minecraft, which sends it to nearby players; count,
        // offsets and speed are ignored.
        FMLLog.log("particle", type + String.format(" at %.1f %.1f %.1f", x, y, z));
    }

    /** Printed, and heard by the console's client when its player is in this dimension and in range. */
    @Override
    public void func_184148_a(EntityPlayer except, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        // Logs the sound and plays it on the local client directly, unlike Minecraft, which sends
        // it to nearby players through packets.
        FMLLog.log("sound", sound.func_187503_a() + String.format(" at %.1f %.1f %.1f (%s)", x, y, z, category));
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayer local = mc.field_71439_g;
        double range = Math.max(16.0D, 16.0D * volume);
        if (local != null && local.field_71093_bK == field_73011_w.getDimension()
                && (except == null || !except.func_110124_au().equals(local.func_110124_au()))) {
            double dx = local.field_70165_t - x, dy = local.field_70163_u - y, dz = local.field_70161_v - z;
            if (dx * dx + dy * dy + dz * dz < range * range) {
                mc.field_71441_e.func_184134_a(x, y, z, sound, category, volume, pitch, false);
            }
        }
    }

    /** Host-side: one tick of this world, with Forge's world tick events around the entity updates. */
    public void tick() {
        // Runs only the counter, Forge's tick events and entity updates; Minecraft's tick also
        // handles weather, spawning and block ticks.
        totalTime++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.START, this));
        for (Entity entity : new ArrayList<>(field_72996_f)) {
            if (entity.field_70128_L) continue;
            entity.field_70142_S = entity.field_70165_t;
            entity.field_70137_T = entity.field_70163_u;
            entity.field_70136_U = entity.field_70161_v;
            entity.func_70071_h_();
        }
        field_72996_f.removeIf(entity -> entity.field_70128_L && !(entity instanceof EntityPlayer));
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.END, this));
    }
}
