// Stand-in for Minecraft's Explosion
package net.minecraft.world;

import net.minecraft.entity.Entity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.fml.common.FMLLog;

/**
 * Hurts and pushes the entities within twice its size; blocks are left standing.
 */
public class Explosion {
    private final World world;
    private final Entity exploder;
    private final double x, y, z;
    private final float size;

    public Explosion(World world, Entity exploder, double x, double y, double z, float size, boolean flaming, boolean damagesTerrain) {
        this.world = world;
        this.exploder = exploder;
        this.x = x;
        this.y = y;
        this.z = z;
        this.size = size;
    }

    public Entity getExploder() { return exploder; }

    public void func_77278_a() {
        FMLLog.log("explosion", String.format("size %.1f at %.1f %.1f %.1f", size, x, y, z));
        double reach = size * 2.0D;
        AxisAlignedBB box = new AxisAlignedBB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach);
        for (Entity entity : world.func_175674_a(exploder, box, null)) {
            double dx = entity.field_70165_t - x, dy = entity.field_70163_u - y, dz = entity.field_70161_v - z;
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (distance >= reach) continue;
            double impact = 1.0D - distance / reach;
            // The game deals (i² + i) × 7 × size + 1, rounded down, with i also scaled by how
            // exposed the entity is.
            entity.func_70097_a(DamageSource.func_94539_a(this), (float) (impact * size * 7.0D + 1.0D));
            if (distance > 0) entity.func_70024_g(dx / distance * impact, dy / distance * impact, dz / distance * impact);
        }
    }

    /**
     * Does nothing here; the game's second step plays the sound, shows particles, breaks blocks
     * and lights fires.
     */
    public void func_77279_a(boolean spawnParticles) {}
}
