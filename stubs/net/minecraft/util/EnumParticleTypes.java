// Stand-in for Minecraft's EnumParticleTypes
package net.minecraft.util;

// Only the particles the mod and the stand-in world spawn.
public enum EnumParticleTypes {
    EXPLOSION_NORMAL,
    EXPLOSION_LARGE,
    EXPLOSION_HUGE,
    SMOKE_NORMAL,
    FLAME,
    REDSTONE
}
