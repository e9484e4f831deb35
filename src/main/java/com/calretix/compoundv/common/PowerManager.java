package com.calretix.compoundv.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Static-only store for per-player power state. Server flags live in each player's entity NBT
 * data; client copies live in maps keyed by entity ID.
 */
public final class PowerManager {
    /**
     * These key strings are written into saved player data, so renaming one makes existing players
     * read as unpowered.
     */
    public static final String NBT_POWERED = "CompoundVPowered";
    // CompoundV2 — separate power
    public static final String NBT_POWERED_V2 = "CompoundV2Powered";
    // CompoundVR — separate power
    public static final String NBT_POWERED_VR = "CompoundVRPowered";
    // CompoundVA — separate power
    public static final String NBT_POWERED_VA = "CompoundVAPowered";
    public static final String NBT_TIME_SLOW = "CompoundVTimeSlow";
    public static final String NBT_VISION    = "CompoundVVision";
    // Glowing eyes — persisted copy of the synced DataParameter
    public static final String NBT_GLOWING_EYES = "CompoundVGlowingEyes";
    // Hyper sprint
    public static final String NBT_HYPER_SPRINT = "CompoundVHyperSprint";

    // Per-thread nesting depth; non-zero while mod-originated effects are being applied.
    private static final ThreadLocal<Integer> ALLOW_MOD_EFFECT_COUNT = ThreadLocal.withInitial(() -> 0);

    // Public DataParameter for glowing eyes (server → client sync via entity metadata)
    public static final DataParameter<Boolean> GLOWING_EYES =
            EntityDataManager.func_187226_a(EntityPlayer.class, DataSerializers.field_187198_h);

    // No @SideOnly on these maps: a dedicated server strips such fields but still runs their
    // initializers.
    // Per-player client-side glowing-eyes and hyper-sprint state, keyed by entity ID
    private static final Map<Integer, Boolean> CLIENT_GLOWING_EYES_STATE = new HashMap<>();
    private static final Map<Integer, Boolean> CLIENT_HYPER_SPRINT_STATE = new HashMap<>();

    // Per-player client-side time-slow state, keyed by entity ID
    private static final Map<Integer, Boolean> CLIENT_TIME_SLOW_STATE = new HashMap<>();

    // Per-player client-side VA state, keyed by entity ID
    private static final Map<Integer, Boolean> CLIENT_VA_STATE = new HashMap<>();

    private PowerManager() {}

    // ── Power 1 getters/setters ──────────────────────────────────────────────

    public static boolean hasPower(EntityPlayer player) {
        // A null player reads as unpowered, and so does a player whose data has no such key.
        return player != null && player.getEntityData().func_74767_n(NBT_POWERED);
    }

    public static void setPowered(EntityPlayer player, boolean value) {
        // A null player is ignored.
        if (player != null) player.getEntityData().func_74757_a(NBT_POWERED, value);
    }

    // ── Power 2 (CompoundV2) getters/setters ─────────────────────────────────

    public static boolean hasPowerV2(EntityPlayer player) {
        return player != null && player.getEntityData().func_74767_n(NBT_POWERED_V2);
    }

    public static void setPoweredV2(EntityPlayer player, boolean value) {
        if (player != null) player.getEntityData().func_74757_a(NBT_POWERED_V2, value);
    }

    // ── Power 3 (CompoundVR) getters/setters ─────────────────────────────────

    public static boolean hasPowerVR(EntityPlayer player) {
        return player != null && player.getEntityData().func_74767_n(NBT_POWERED_VR);
    }

    public static void setPoweredVR(EntityPlayer player, boolean value) {
        if (player != null) player.getEntityData().func_74757_a(NBT_POWERED_VR, value);
    }

    // ── Power 4 (CompoundVA) getters/setters ─────────────────────────────────
    public static boolean hasPowerVA(EntityPlayer player) {
        return player != null && player.getEntityData().func_74767_n(NBT_POWERED_VA);
    }

    public static void setPoweredVA(EntityPlayer player, boolean value) {
        if (player != null) player.getEntityData().func_74757_a(NBT_POWERED_VA, value);
    }

    /** Client-side: store the VA state for the given entity. */
    @SideOnly(Side.CLIENT)
    public static void clientSetVA(int entityId, boolean value) {
        CLIENT_VA_STATE.put(entityId, value);
    }

    /** Client-side: the stored VA state for the given entity. */
    @SideOnly(Side.CLIENT)
    public static boolean isClientVA(int entityId) {
        return CLIENT_VA_STATE.getOrDefault(entityId, false);
    }

    /** True if the player has any Compound V power from any power index 1–4. */
    public static boolean hasAnyPower(EntityPlayer player) {
        // Short-circuits at the first power found; a null player gives false.
        return hasPower(player) || hasPowerV2(player) || hasPowerVR(player) || hasPowerVA(player);
    }

    // ── Time-slow ────────────────────────────────────────────────────────────

    /**
     * Server: reads the persisted NBT value.
     * Client: reads the per-player map synced by {@link #clientSetTimeSlow}.
     */
    public static boolean isTimeSlow(EntityPlayer player) {
        if (player == null) return false;
        // Client worlds use the map filled by clientSetTimeSlow, because the client does not see
        // the server's NBT data.
        if (player.field_70170_p.field_72995_K) {
            // An entity ID never synced reads as false.
            return CLIENT_TIME_SLOW_STATE.getOrDefault(player.func_145782_y(), false);
        }
        return player.getEntityData().func_74767_n(NBT_TIME_SLOW);
    }

    /** Toggle server-side time-slow flag for the given player. */
    public static boolean toggleTimeSlow(EntityPlayer player) {
        // The current value comes through isTimeSlow, which on the server reads the same NBT key
        // written below.
        boolean next = !isTimeSlow(player);
        player.getEntityData().func_74757_a(NBT_TIME_SLOW, next);
        return next;
    }

    // ── Vision mode ──────────────────────────────────────────────────────────

    public static boolean toggleVision(EntityPlayer player) {
        // Reads NBT directly and has no client branch, unlike the time-slow and hyper-sprint
        // toggles.
        boolean next = !player.getEntityData().func_74767_n(NBT_VISION);
        player.getEntityData().func_74757_a(NBT_VISION, next);
        return next;
    }

    public static boolean isVisionEnabled(EntityPlayer player) {
        return player != null && player.getEntityData().func_74767_n(NBT_VISION);
    }

    // ── Hyper sprint ─────────────────────────────────────────────────────────

    /** Server: reads NBT. Client: reads per-player map synced by {@link #clientSetHyperSprint}. */
    public static boolean isHyperSprint(EntityPlayer player) {
        if (player == null) return false;
        // Same split as isTimeSlow: the client map is filled by clientSetHyperSprint.
        if (player.field_70170_p.field_72995_K) {
            return CLIENT_HYPER_SPRINT_STATE.getOrDefault(player.func_145782_y(), false);
        }
        return player.getEntityData().func_74767_n(NBT_HYPER_SPRINT);
    }

    public static void setHyperSprint(EntityPlayer player, boolean value) {
        if (player != null) player.getEntityData().func_74757_a(NBT_HYPER_SPRINT, value);
    }

    /** Toggle server-side hyper-sprint flag. */
    public static boolean toggleHyperSprint(EntityPlayer player) {
        // Goes through setHyperSprint, so a null player would fail first in isHyperSprint's caller
        // path only after the null check there returns false.
        boolean next = !isHyperSprint(player);
        setHyperSprint(player, next);
        return next;
    }

    /** Client-side: sync hyper-sprint state received from server. */
    @SideOnly(Side.CLIENT)
    public static void clientSetHyperSprint(int entityId, boolean value) {
        CLIENT_HYPER_SPRINT_STATE.put(entityId, value);
    }

    // ── Glowing eyes ─────────────────────────────────────────────────────────

    /**
     * Server: reads the {@link #GLOWING_EYES} DataParameter.
     * Client: reads the per-player map synced by {@link #clientSetGlowingEyes}.
     */
    public static boolean isGlowingEyesEnabled(EntityPlayer player) {
        if (player == null) return false;
        if (player.field_70170_p.field_72995_K) {
            return CLIENT_GLOWING_EYES_STATE.getOrDefault(player.func_145782_y(), false);
        }
        // The server reads the DataParameter, not NBT_GLOWING_EYES; that NBT key is only written,
        // in setGlowingEyes.
        return player.func_184212_Q().func_187225_a(GLOWING_EYES);
    }

    /** Server: set glowing eyes state, sync to clients via DataParameter, persist to NBT. */
    public static void setGlowingEyes(EntityPlayer player, boolean value) {
        if (player == null) return;
        // The DataParameter carries the value to clients through entity metadata, and the NBT line
        // keeps a copy in the player's saved data. Both must be set together or they drift apart.
        player.func_184212_Q().func_187227_b(GLOWING_EYES, value);
        player.getEntityData().func_74757_a(NBT_GLOWING_EYES, value);
    }

    /** Client-side: sync glowing eyes state for any player. */
    @SideOnly(Side.CLIENT)
    public static void clientSetGlowingEyes(int entityId, boolean value) {
        CLIENT_GLOWING_EYES_STATE.put(entityId, value);
    }

    /** Server: toggle server-side glowing eyes flag. */
    public static boolean toggleGlowingEyes(EntityPlayer player) {
        boolean next = !isGlowingEyesEnabled(player);
        setGlowingEyes(player, next);
        return next;
    }

    /** Client-side: sync time-slow state for any player (entity ID key). */
    @SideOnly(Side.CLIENT)
    public static void clientSetTimeSlow(int entityId, boolean value) {
        CLIENT_TIME_SLOW_STATE.put(entityId, value);
    }

    /** Client-side: returns true if any synced player currently has time-slow active. */
    @SideOnly(Side.CLIENT)
    public static boolean isTimeSlowForAnyClient() {
        // True if any entry holds true, including entries for players not currently present;
        // entries set to false do not count.
        return CLIENT_TIME_SLOW_STATE.containsValue(true);
    }

    // ── Mod-effect allow guard ───────────────────────────────────────────────

    /**
     * Signal that mod effects are about to be applied on the current thread.
     * Always pair with {@link #endModEffectApplication()}.
     */
    public static void startModEffectApplication() {
        // This is a nesting depth, not a flag. For example start, start, end leaves 1, so effects
        // are still allowed until the second end.
        ALLOW_MOD_EFFECT_COUNT.set(ALLOW_MOD_EFFECT_COUNT.get() + 1);
    }

    /** Undo one {@link #startModEffectApplication()} call; never drops below zero. */
    public static void endModEffectApplication() {
        int c = ALLOW_MOD_EFFECT_COUNT.get();
        // An extra end at 0 is ignored, so the count never goes negative and a later start still
        // takes effect.
        if (c > 0) ALLOW_MOD_EFFECT_COUNT.set(c - 1);
    }

    /** True if the current thread is applying mod-originated potion effects. */
    public static boolean isModEffectAllowed() {
        // Reads only the calling thread's counter; starts on other threads have no effect here.
        return ALLOW_MOD_EFFECT_COUNT.get() > 0;
    }

    // ── NBT persistence ──────────────────────────────────────────────────────

    /**
     * Copies the power flags, vision flag and glowing-eyes DataParameter from the old
     * player to the new one; time-slow and hyper-sprint are reset.
     */
    public static void copyPlayerData(EntityPlayer oldPlayer, EntityPlayer newPlayer) {
        // Power and vision flags are copied one key at a time, so a new persisted key has to be
        // added here to survive the copy.
        NBTTagCompound oldData = oldPlayer.getEntityData();
        NBTTagCompound newData = newPlayer.getEntityData();
        newData.func_74757_a(NBT_POWERED,      oldData.func_74767_n(NBT_POWERED));
        newData.func_74757_a(NBT_POWERED_V2,   oldData.func_74767_n(NBT_POWERED_V2));
        newData.func_74757_a(NBT_POWERED_VR,   oldData.func_74767_n(NBT_POWERED_VR));
        newData.func_74757_a(NBT_POWERED_VA,   oldData.func_74767_n(NBT_POWERED_VA));
        // Time-slow is never carried over
        newData.func_74757_a(NBT_TIME_SLOW, false);
        newData.func_74757_a(NBT_VISION,       oldData.func_74767_n(NBT_VISION));
        // Hyper-sprint is never carried over
        newData.func_74757_a(NBT_HYPER_SPRINT, false);
        // Only the DataParameter is copied for glowing eyes; NBT_GLOWING_EYES in the new player's
        // data is not written here.
        newPlayer.func_184212_Q().func_187227_b(GLOWING_EYES, oldPlayer.func_184212_Q().func_187225_a(GLOWING_EYES));
    }
}
