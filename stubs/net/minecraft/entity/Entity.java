// Stand-in for Minecraft's Entity
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityEvent;

public abstract class Entity implements ICommandSender {
    private static int nextEntityID;

    private int field_145783_c;
    protected UUID field_96093_i = UUID.randomUUID();
    public World field_70170_p;
    public double field_70169_q, field_70167_r, field_70166_s;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70142_S, field_70137_T, field_70136_U;
    public double field_70159_w, field_70181_x, field_70179_y;
    public float field_70177_z, field_70125_A, field_70126_B, field_70127_C;
    public boolean field_70122_E;
    // Set by knockback and added velocity; the next sync hands the motion to the client copy.
    public boolean field_70133_I;
    public float field_70143_R;
    public boolean field_70128_L;
    public float field_70130_N = 0.6F;
    public float field_70131_O = 1.8F;
    public int field_71093_bK;
    public int field_70173_aa;
    private int fire;
    private boolean sprinting;
    private boolean sneaking;
    private boolean noGravity;
    protected final EntityDataManager field_70180_af;
    private NBTTagCompound customEntityData;

    public Entity(World worldIn) {
        this.field_145783_c = nextEntityID++;
        this.field_70170_p = worldIn;
        if (worldIn != null) {
            this.field_71093_bK = worldIn.field_73011_w.getDimension();
        }
        this.field_70180_af = new EntityDataManager(this);
        MinecraftForge.EVENT_BUS.post(new EntityEvent.EntityConstructing(this));
    }

    public int func_145782_y() { return this.field_145783_c; }

    public void func_145769_d(int id) { this.field_145783_c = id; }

    public UUID func_110124_au() { return this.field_96093_i; }

    public void func_184221_a(UUID uuid) { this.field_96093_i = uuid; }

    @Override
    public String func_70005_c_() {
        // Gives the class name with every "Entity" removed, so EntityZombie gives Zombie;
        // Minecraft gives the custom name or the translated entity name instead.
        return getClass().getSimpleName().replace("Entity", "");
    }

    /**
     * Plain text only, where Minecraft adds team formatting, a hover event and an insertion.
     */
    public ITextComponent func_145748_c_() { return new TextComponentString(func_70005_c_()); }

    public NBTTagCompound getEntityData() {
        if (customEntityData == null) customEntityData = new NBTTagCompound();
        return customEntityData;
    }

    public EntityDataManager func_184212_Q() { return this.field_70180_af; }

    public AxisAlignedBB func_174813_aQ() {
        double w = field_70130_N / 2.0D;
        return new AxisAlignedBB(field_70165_t - w, field_70163_u, field_70161_v - w, field_70165_t + w, field_70163_u + field_70131_O, field_70161_v + w);
    }

    public Vec3d func_70040_Z() { return func_70676_i(1.0F); }

    public Vec3d func_70676_i(float partialTicks) {
        float pitch = field_70127_C + (field_70125_A - field_70127_C) * partialTicks;
        float yaw = field_70126_B + (field_70177_z - field_70126_B) * partialTicks;
        return Vec3d.func_189986_a(pitch, yaw);
    }

    public float func_70047_e() { return field_70131_O * 0.85F; }

    public Vec3d func_174824_e(float partialTicks) {
        double x = field_70169_q + (field_70165_t - field_70169_q) * partialTicks;
        double y = field_70167_r + (field_70163_u - field_70167_r) * partialTicks;
        double z = field_70166_s + (field_70161_v - field_70166_s) * partialTicks;
        return new Vec3d(x, y + func_70047_e(), z);
    }

    public float func_70111_Y() { return 0.0F; }

    public boolean func_70067_L() { return false; }

    public double func_70068_e(Entity other) {
        double dx = field_70165_t - other.field_70165_t;
        double dy = field_70163_u - other.field_70163_u;
        double dz = field_70161_v - other.field_70161_v;
        return dx * dx + dy * dy + dz * dz;
    }

    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
    }

    /** Places the entity with no movement left to interpolate. */
    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        field_70169_q = field_70142_S = field_70165_t = x;
        field_70167_r = field_70137_T = field_70163_u = y;
        field_70166_s = field_70136_U = field_70161_v = z;
        field_70126_B = field_70177_z = yaw;
        field_70127_C = field_70125_A = pitch;
    }

    public void func_70106_y() { field_70128_L = true; }

    public void func_70066_B() { fire = 0; }

    /**
     * Ignores the armour fire protection that in Minecraft shortens burning for living entities.
     */
    public void func_70015_d(int seconds) { fire = Math.max(fire, seconds * 20); }

    public boolean func_70027_ad() { return fire > 0; }

    public boolean func_70051_ag() { return sprinting; }

    public void func_70031_b(boolean value) { sprinting = value; }

    public boolean func_70093_af() { return sneaking; }

    public void func_70095_a(boolean value) { sneaking = value; }

    public boolean func_189652_ae() { return noGravity; }

    public void func_189654_d(boolean value) { noGravity = value; }

    public void func_70024_g(double x, double y, double z) {
        field_70159_w += x;
        field_70181_x += y;
        field_70179_y += z;
        field_70133_I = true;
    }

    public boolean func_70097_a(DamageSource source, float amount) { return false; }

    /**
     * Only saves the previous position and rotation, counts ticks and burns; Minecraft's update
     * also handles water, lava, portals and falling out of the world, so water never puts out fire
     * here.
     */
    public void func_70071_h_() {
        field_70169_q = field_70165_t;
        field_70167_r = field_70163_u;
        field_70166_s = field_70161_v;
        field_70126_B = field_70177_z;
        field_70127_C = field_70125_A;
        field_70173_aa++;
        if (fire > 0 && !field_70170_p.field_72995_K) {
            if (fire % 20 == 0) func_70097_a(DamageSource.field_76370_b, 1.0F);
            fire--;
        }
    }

    /** Moves by the given amounts; the ground (solid blocks) stops a fall. */
    public void move(double dx, double dy, double dz) {
        // Unlike Minecraft's collision, only a downward move stops, on the first solid block in
        // the entity's own column; horizontal moves and rises pass through blocks and the width is
        // ignored.
        field_70165_t += dx;
        field_70161_v += dz;
        double y = field_70163_u + dy;
        boolean landed = false;
        // A fall of more than a block a tick stops at the first solid block on the way down.
        for (int by = (int) Math.ceil(field_70163_u) - 1; dy <= 0 && !landed && by >= (int) Math.floor(y); by--) {
            if (field_70170_p.isSolid((int) Math.floor(field_70165_t), by, (int) Math.floor(field_70161_v))) {
                y = by + 1.0D;
                field_70181_x = 0.0D;
                landed = true;
            }
        }
        field_70163_u = y;
        if (landed) {
            if (field_70143_R > 0.0F) func_180430_e(field_70143_R, 1.0F);
            field_70143_R = 0.0F;
        } else if (dy < 0) {
            field_70143_R -= dy;
        }
        field_70122_E = landed;
    }

    public void func_180430_e(float distance, float damageMultiplier) {}

    /** Host-side: gravity, movement and air drag of a thing that just falls. */
    protected void drift(double gravity) {
        if (!func_189652_ae()) field_70181_x -= gravity;
        move(field_70159_w, field_70181_x, field_70179_y);
        field_70159_w *= 0.98D;
        field_70181_x *= 0.98D;
        field_70179_y *= 0.98D;
    }

    public MinecraftServer func_184102_h() { return field_70170_p.func_73046_m(); }

    @Override
    public World func_130014_f_() { return field_70170_p; }

    @Override
    public void func_145747_a(ITextComponent component) {}

    @Override
    public boolean func_70003_b(int permLevel, String commandName) { return false; }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " #" + field_145783_c;
    }
}
