/*
 * Starts and stops client sounds for player abilities, keyed by entity id. The flight, laser and
 * blast loops are kept in three static maps, so a repeat start for a stored id is ignored and a
 * stop can find the instance to pass to func_147683_b; one-shot sounds are not stored. Each sound
 * is an anonymous MovingSound whose overridden func_73660_a sets field_147668_j once its tracked
 * entity no longer resolves or a tick limit passes. handleCustomSound dispatches
 * PacketCustomSound.SoundType values, while the flight and hyper-sprint methods are called
 * directly.
 */
package com.calretix.compoundv.client;

import com.calretix.compoundv.init.ModSounds;
import com.calretix.compoundv.network.PacketCustomSound;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.MovingSound;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.SoundCategory;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class ClientSoundManager {

    /**
     * Each map holds at most one instance per id: containsKey refuses a second start, and remove
     * hands back the instance to stop.
     */
    private static final Map<Integer, MovingSound> flightLoopSounds = new HashMap<Integer, MovingSound>();
    private static final Map<Integer, MovingSound> laserLoopSounds = new HashMap<Integer, MovingSound>();
    private static final Map<Integer, MovingSound> blastLoopSounds = new HashMap<Integer, MovingSound>();
    /**
     * Time of the last accepted barrier sound per id, read from Minecraft.func_71386_F(); entries
     * are only ever added or overwritten.
     */
    private static final Map<Integer, Long> lastBarrierTime = new HashMap<Integer, Long>();
    /**
     * A barrier call 1000 ms after the last accepted one is dropped, while one at exactly 1500 ms
     * plays, because the check is strictly less-than.
     */
    private static final long BARRIER_COOLDOWN_MS = 1500L;

    public static void startFlightLoop(final EntityPlayer player) {
        // The id is captured as a final local so the anonymous sound can look the entity up again
        // on later updates.
        final int id = player.func_145782_y();
        // The entry is cleared only by stopFlightLoop, so a loop that marked itself through
        // field_147668_j still blocks a restart until that call.
        if (flightLoopSounds.containsKey(id)) return;
        MovingSound sound = new MovingSound(ModSounds.FLIGHT_LOOP, SoundCategory.PLAYERS) {
            {
                this.field_147659_g = true;
                this.field_147662_b = 1.0f;
                this.field_147663_c = 1.0f;
                this.field_147666_i = ISound.AttenuationType.NONE;
            }
            @Override
            public void func_73660_a() {
                Entity tracked = Minecraft.func_71410_x().field_71441_e.func_73045_a(id);
                // Marks the loop once the id stops resolving, the entity has field_70128_L set, it
                // is not an EntityPlayer, or its field_71075_bZ.field_75100_b flag is false.
                if (tracked == null || tracked.field_70128_L || !(tracked instanceof EntityPlayer) || !((EntityPlayer) tracked).field_71075_bZ.field_75100_b) {
                    this.field_147668_j = true;
                }
            }
        };
        Minecraft.func_71410_x().func_147118_V().func_147682_a(sound);
        flightLoopSounds.put(id, sound);
    }

    /**
     * Does nothing when no loop is stored for the player's id.
     */
    public static void stopFlightLoop(EntityPlayer player) {
        int id = player.func_145782_y();
        MovingSound sound = flightLoopSounds.remove(id);
        if (sound != null) {
            Minecraft.func_71410_x().func_147118_V().func_147683_b(sound);
        }
    }

    public static void playFlightBarrier(EntityPlayer player) {
        int id = player.func_145782_y();
        long now = Minecraft.func_71386_F();
        Long last = lastBarrierTime.get(id);
        // The check runs before the time is stored, so a dropped call does not extend the cooldown
        // window.
        if (last != null && (now - last) < BARRIER_COOLDOWN_MS) return;
        lastBarrierTime.put(id, now);
        MovingSound barrier = new MovingSound(ModSounds.FLIGHT_BARRIER, SoundCategory.PLAYERS) {
            private int ticks = 0;
            {
                this.field_147659_g = false;
                this.field_147662_b = 1.0f;
                this.field_147663_c = 1.0f;
                this.field_147666_i = ISound.AttenuationType.NONE;
            }
            @Override
            public void func_73660_a() {
                ticks++;
                // ticks counts calls to func_73660_a, so the sound is marked on the 41st call.
                if (ticks > 40) this.field_147668_j = true;
            }
        };
        Minecraft.func_71410_x().func_147118_V().func_147682_a(barrier);
    }

    /**
     * No map entry or cooldown here, so every call starts another instance, each marked on its
     * 21st update.
     */
    public static void playHyperSprintActivate(EntityPlayer player) {
        MovingSound sound = new MovingSound(ModSounds.HYPERSPRINT_ACTIVATE, SoundCategory.PLAYERS) {
            private int ticks = 0;
            {
                this.field_147659_g = false;
                this.field_147662_b = 1.0f;
                this.field_147663_c = 1.0f;
                this.field_147666_i = ISound.AttenuationType.NONE;
            }
            @Override
            public void func_73660_a() {
                ticks++;
                if (ticks > 20) this.field_147668_j = true;
            }
        };
        Minecraft.func_71410_x().func_147118_V().func_147682_a(sound);
    }

    public static void handleCustomSound(PacketCustomSound.SoundType type, Entity entity) {
        // A null entity maps to id -1, so loop starts and stops still pair up under that key;
        // tracking sounds started with -1 find no entity and mark themselves on their first
        // update.
        final int id = entity != null ? entity.func_145782_y() : -1;
        final Minecraft mc = Minecraft.func_71410_x();
        switch (type) {
            case LASER_LOOP_START:
                // Unlike the flight loop, this sets no attenuation type and copies the entity's
                // field_70165_t, field_70163_u and field_70161_v into the sound's own fields each
                // update.
                if (!laserLoopSounds.containsKey(id)) {
                    MovingSound sound = new MovingSound(ModSounds.LASER_BEAM, SoundCategory.PLAYERS) {
                        {
                            this.field_147659_g = true;
                            this.field_147662_b = 1.0f;
                            this.field_147663_c = 1.0f;
                        }
                        @Override
                        public void func_73660_a() {
                            Entity tracked = mc.field_71441_e.func_73045_a(id);
                            if (tracked == null || tracked.field_70128_L) {
                                this.field_147668_j = true;
                            } else {
                                this.field_147660_d = (float) tracked.field_70165_t;
                                this.field_147661_e = (float) tracked.field_70163_u;
                                this.field_147658_f = (float) tracked.field_70161_v;
                            }
                        }
                    };
                    mc.func_147118_V().func_147682_a(sound);
                    laserLoopSounds.put(id, sound);
                }
                break;
            case LASER_LOOP_STOP:
                // Removing before stopping means a second stop finds nothing and does nothing.
                MovingSound lSound = laserLoopSounds.remove(id);
                if (lSound != null) {
                    mc.func_147118_V().func_147683_b(lSound);
                }
                break;
            case SYRINGE:
                if (entity == null) break;
                // Played once at the entity's coordinates through field_71441_e, with both float
                // arguments at 1 and the flag false; nothing is stored.
                mc.field_71441_e.func_184134_a(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v,
                        ModSounds.SYRINGE, SoundCategory.PLAYERS, 1.0f, 1.0f, false);
                break;
            case PEREVOP:
                // Follows the entity like the laser loop but is not stored, and is marked on its
                // 421st update even if the entity remains.
                MovingSound perevop = new MovingSound(ModSounds.PEREVOP, SoundCategory.PLAYERS) {
                    private int ticks = 0;
                    {
                        this.field_147659_g = false;
                        this.field_147662_b = 1.0f;
                        this.field_147663_c = 1.0f;
                    }
                    @Override
                    public void func_73660_a() {
                        Entity tracked = mc.field_71441_e.func_73045_a(id);
                        if (tracked == null || tracked.field_70128_L) {
                            this.field_147668_j = true;
                        } else {
                            this.field_147660_d = (float) tracked.field_70165_t;
                            this.field_147661_e = (float) tracked.field_70163_u;
                            this.field_147658_f = (float) tracked.field_70161_v;
                        }
                        ticks++;
                        if (ticks > 420) this.field_147668_j = true;
                    }
                };
                mc.func_147118_V().func_147682_a(perevop);
                break;
            case SLOW_START:
                // SLOW_START and SLOW_STOP ignore the entity and build a PositionedSoundRecord at
                // 0, 0, 0 with AttenuationType.NONE.
                mc.func_147118_V().func_147682_a(new PositionedSoundRecord(ModSounds.SLOW_START.func_187503_a(), SoundCategory.PLAYERS, 1.0f, 1.0f, false, 0, ISound.AttenuationType.NONE, 0.0f, 0.0f, 0.0f));
                break;
            case SLOW_STOP:
                mc.func_147118_V().func_147682_a(new PositionedSoundRecord(ModSounds.SLOW_STOP.func_187503_a(), SoundCategory.PLAYERS, 1.0f, 1.0f, false, 0, ISound.AttenuationType.NONE, 0.0f, 0.0f, 0.0f));
                break;
            case BLAST:
                if (entity == null) break;
                // Passes 3.0f where the other cases pass 1.0f, and uses the entity's coordinates
                // at this call, so the sound does not follow the entity.
                mc.func_147118_V().func_147682_a(new PositionedSoundRecord(ModSounds.BLAST.func_187503_a(), SoundCategory.PLAYERS, 3.0f, 1.0f, false, 0, ISound.AttenuationType.NONE, (float) entity.field_70165_t, (float) entity.field_70163_u, (float) entity.field_70161_v));
                break;
            case BLAST_LOOP_START:
                if (!blastLoopSounds.containsKey(id)) {
                    // Stored like the laser loop but with AttenuationType.NONE and no position
                    // updates; it only checks that the entity still resolves.
                    MovingSound sound = new MovingSound(ModSounds.BLAST_LOOP, SoundCategory.PLAYERS) {
                        {
                            this.field_147659_g = true;
                            this.field_147662_b = 1.0f;
                            this.field_147663_c = 1.0f;
                            this.field_147666_i = ISound.AttenuationType.NONE;
                        }
                        @Override
                        public void func_73660_a() {
                            Entity tracked = mc.field_71441_e.func_73045_a(id);
                            if (tracked == null || tracked.field_70128_L) {
                                this.field_147668_j = true;
                            }
                        }
                    };
                    mc.func_147118_V().func_147682_a(sound);
                    blastLoopSounds.put(id, sound);
                }
                break;
            case BLAST_LOOP_STOP:
                MovingSound bSound = blastLoopSounds.remove(id);
                if (bSound != null) {
                    mc.func_147118_V().func_147683_b(bSound);
                }
                break;
            case BLAST_START:
                // Same follow-and-expire pattern as PEREVOP, marked on the 41st update.
                MovingSound startSound = new MovingSound(ModSounds.BLAST_START, SoundCategory.PLAYERS) {
                    private int ticks = 0;
                    {
                        this.field_147659_g = false;
                        this.field_147662_b = 1.0f;
                        this.field_147663_c = 1.0f;
                        this.field_147666_i = ISound.AttenuationType.NONE;
                    }
                    @Override
                    public void func_73660_a() {
                        Entity tracked = mc.field_71441_e.func_73045_a(id);
                        if (tracked == null || tracked.field_70128_L) {
                            this.field_147668_j = true;
                        } else {
                            this.field_147660_d = (float) tracked.field_70165_t;
                            this.field_147661_e = (float) tracked.field_70163_u;
                            this.field_147658_f = (float) tracked.field_70161_v;
                        }
                        ticks++;
                        if (ticks > 40) this.field_147668_j = true;
                    }
                };
                mc.func_147118_V().func_147682_a(startSound);
                break;
            // Types without a case play nothing.
            default:
                break;
        }
    }
}
