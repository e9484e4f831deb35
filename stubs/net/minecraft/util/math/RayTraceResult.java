// Stand-in for Minecraft's RayTraceResult
package net.minecraft.util.math;

import net.minecraft.entity.Entity;

// What a ray hit: a block (with its position) or an entity, and where.
public class RayTraceResult {
    public enum Type {
        MISS,
        BLOCK,
        ENTITY
    }

    public Type field_72313_a;
    public Vec3d field_72307_f;
    public Entity field_72308_g;
    private final BlockPos blockPos;

    public RayTraceResult(Type type, Vec3d hitVec, BlockPos pos) {
        this.field_72313_a = type;
        this.field_72307_f = hitVec;
        this.blockPos = pos;
    }

    public RayTraceResult(Entity entity, Vec3d hitVec) {
        this.field_72313_a = Type.ENTITY;
        this.field_72307_f = hitVec;
        this.field_72308_g = entity;
        this.blockPos = null;
    }

    /**
     * The game's text also lists the hit side and labels the point "pos", not "vec".
     */
    @Override
    public String toString() {
        return "HitResult{type=" + field_72313_a + ", blockpos=" + blockPos + ", vec=" + field_72307_f
                + ", entity=" + field_72308_g + "}";
    }
}
