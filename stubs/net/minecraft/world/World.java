// Stand-in for Minecraft's World
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.fml.common.FMLLog;

/**
 * A flat world: every block below y = 64 is solid, plus the blocks placed by the console.
 */
public abstract class World {
    public final boolean field_72995_K;
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    public final List<Entity> field_72996_f = new ArrayList<>();
    public final WorldProvider field_73011_w;
    public final Random field_73012_v = new Random();
    protected long totalTime;
    private final Set<BlockPos> placedBlocks = new HashSet<>();

    protected World(WorldProvider provider, boolean isRemote) {
        this.field_73011_w = provider;
        this.field_72995_K = isRemote;
    }

    /** Host-side: whether the block at this position is solid. */
    public boolean isSolid(int x, int y, int z) {
        return y < 64 || placedBlocks.contains(new BlockPos(x, y, z));
    }

    /** Host-side: places a solid block. */
    public void placeBlock(int x, int y, int z) {
        placedBlocks.add(new BlockPos(x, y, z));
    }

    /**
     * The game can refuse an entity and return false, for an unloaded chunk or a cancelled join
     * event; this stub always adds it and returns true.
     */
    public boolean func_72838_d(Entity entity) {
        field_72996_f.add(entity);
        if (entity instanceof EntityPlayer) field_73010_i.add((EntityPlayer) entity);
        return true;
    }

    /** Host-side: takes the entity out of this world's lists. */
    public void remove(Entity entity) {
        field_72996_f.remove(entity);
        field_73010_i.remove(entity);
    }

    public Entity func_73045_a(int id) {
        for (Entity entity : field_72996_f) {
            if (entity.func_145782_y() == id) return entity;
        }
        return null;
    }

    public long func_82737_E() { return totalTime; }

    public MinecraftServer func_73046_m() { return null; }

    /** Walks the voxels along the segment and returns the first solid one it enters. */
    public RayTraceResult func_147447_a(Vec3d start, Vec3d end, boolean stopOnLiquid, boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock) {
        // The game honours the three flags and tests each block's own box rather than a full cube.
        // It gives up after about 200 blocks and can return the last passable block as a miss.
        // Here the flags are ignored and the walk has no step limit.
        int x = (int) Math.floor(start.field_72450_a);
        int y = (int) Math.floor(start.field_72448_b);
        int z = (int) Math.floor(start.field_72449_c);
        if (isSolid(x, y, z)) return new RayTraceResult(RayTraceResult.Type.BLOCK, start, new BlockPos(x, y, z));
        double dx = end.field_72450_a - start.field_72450_a;
        double dy = end.field_72448_b - start.field_72448_b;
        double dz = end.field_72449_c - start.field_72449_c;
        int stepX = dx > 0 ? 1 : -1, stepY = dy > 0 ? 1 : -1, stepZ = dz > 0 ? 1 : -1;
        double tMaxX = boundary(start.field_72450_a, x, dx), tMaxY = boundary(start.field_72448_b, y, dy), tMaxZ = boundary(start.field_72449_c, z, dz);
        double tDeltaX = dx == 0 ? Double.MAX_VALUE : 1.0D / Math.abs(dx);
        double tDeltaY = dy == 0 ? Double.MAX_VALUE : 1.0D / Math.abs(dy);
        double tDeltaZ = dz == 0 ? Double.MAX_VALUE : 1.0D / Math.abs(dz);
        while (true) {
            double t;
            if (tMaxX < tMaxY && tMaxX < tMaxZ) {
                t = tMaxX;
                x += stepX;
                tMaxX += tDeltaX;
            } else if (tMaxY < tMaxZ) {
                t = tMaxY;
                y += stepY;
                tMaxY += tDeltaY;
            } else {
                t = tMaxZ;
                z += stepZ;
                tMaxZ += tDeltaZ;
            }
            if (t > 1.0D) return null;
            if (isSolid(x, y, z)) {
                Vec3d hit = new Vec3d(start.field_72450_a + dx * t, start.field_72448_b + dy * t, start.field_72449_c + dz * t);
                return new RayTraceResult(RayTraceResult.Type.BLOCK, hit, new BlockPos(x, y, z));
            }
        }
    }

    /** Fraction of the segment at which it leaves the current voxel along one axis. */
    private static double boundary(double start, int cell, double delta) {
        if (delta > 0) return (cell + 1 - start) / delta;
        if (delta < 0) return (start - cell) / -delta;
        return Double.MAX_VALUE;
    }

    public List<Entity> func_175674_a(Entity except, AxisAlignedBB box, Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : field_72996_f) {
            // The game also returns entities marked dead but not yet unloaded; here they are
            // skipped.
            if (entity != except && !entity.field_70128_L && entity.func_174813_aQ().func_72326_a(box) && (filter == null || filter.test(entity))) {
                found.add(entity);
            }
        }
        return found;
    }

    public <T extends Entity> List<T> func_72872_a(Class<? extends T> type, AxisAlignedBB box) {
        // The game passes its not-spectating filter here rather than null.
        return func_175647_a(type, box, null);
    }

    public <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : field_72996_f) {
            if (type.isInstance(entity) && !entity.field_70128_L && entity.func_174813_aQ().func_72326_a(box)) {
                T typed = type.cast(entity);
                if (filter == null || filter.test(typed)) found.add(typed);
            }
        }
        return found;
    }

    /** A sound from the game at a position; the sides differ in who hears it. */
    public void func_184148_a(EntityPlayer except, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {}

    /** A sound played on this client only. */
    public void func_184134_a(double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch, boolean distanceDelay) {}

    /** Shown on a client world; a server world has no one to show it to. */
    public void func_175688_a(EnumParticleTypes type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        if (field_72995_K) FMLLog.log("particle", type + String.format(" at %.1f %.1f %.1f", x, y, z));
    }
}
