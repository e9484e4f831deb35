/*
 * Creates the mod's sound events when Forge fires the sound registry event and stores each one in
 * a public static field that other code can play. Each event's sound id and its registry name are
 * the same ResourceLocation, built in the compoundv namespace from the name passed to
 * registerSound. The fields start out null and are filled only inside registerSoundEvents, so
 * reading one before that event yields null.
 */
package com.calretix.compoundv.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.registries.IForgeRegistry;

@Mod.EventBusSubscriber(modid = "compoundv")
public class ModSounds {

    /**
     * Not final, because it is assigned in the event handler rather than at class load; all 21
     * fields here follow that rule.
     */
    public static SoundEvent LASER_BEAM;
    public static SoundEvent FLIGHT_LOOP;
    public static SoundEvent FLIGHT_BARRIER;
    public static SoundEvent VISION_START;
    public static SoundEvent PUNCH;
    public static SoundEvent LAND_SMASH;
    public static SoundEvent LASER_DEATH;
    public static SoundEvent SYRINGE;
    public static SoundEvent PEREVOP;
    public static SoundEvent DEATH_JUMP;
    public static SoundEvent V_ANTI;
    public static SoundEvent GLOWING_EYES_ON;
    public static SoundEvent GLOWING_EYES_OFF;
    public static SoundEvent HYPERSPRINT_ACTIVATE;
    public static SoundEvent SLOW_START;
    public static SoundEvent SLOW_STOP;
    public static SoundEvent BLAST_START;
    public static SoundEvent BLAST;
    public static SoundEvent BLAST_LOOP;
    public static SoundEvent SHIELD_BLOCK;
    public static SoundEvent SHIELD_HIT;

    /**
     * Found through the class's EventBusSubscriber annotation, so it must stay static.
     */
    @SubscribeEvent
    public static void registerSoundEvents(RegistryEvent.Register<SoundEvent> event) {
        // The registry is fetched once and passed to every registerSound call below.
        IForgeRegistry<SoundEvent> registry = event.getRegistry();
        // Example: "laser_beam" becomes compoundv:laser_beam, used both as the sound id and as the
        // registry name.
        LASER_BEAM          = registerSound(registry, "laser_beam");
        FLIGHT_LOOP         = registerSound(registry, "flight_loop");
        FLIGHT_BARRIER      = registerSound(registry, "flight_barrier");
        VISION_START        = registerSound(registry, "vision_start");
        PUNCH               = registerSound(registry, "punch");
        LAND_SMASH          = registerSound(registry, "land_smash");
        LASER_DEATH         = registerSound(registry, "laser_death");
        SYRINGE             = registerSound(registry, "syringe");
        PEREVOP             = registerSound(registry, "perevop");
        DEATH_JUMP          = registerSound(registry, "death_jump");
        V_ANTI              = registerSound(registry, "v_anti");
        GLOWING_EYES_ON     = registerSound(registry, "glowing_eyes_on");
        GLOWING_EYES_OFF    = registerSound(registry, "glowing_eyes_off");
        HYPERSPRINT_ACTIVATE = registerSound(registry, "hypersprint_activate");
        SLOW_START          = registerSound(registry, "slow_start");
        SLOW_STOP           = registerSound(registry, "slow_stop");
        BLAST_START         = registerSound(registry, "blast_start");
        BLAST               = registerSound(registry, "blast");
        BLAST_LOOP          = registerSound(registry, "blast_loop");
        SHIELD_BLOCK        = registerSound(registry, "shield_block");
        SHIELD_HIT          = registerSound(registry, "shield_hit");
    }

    /**
     * Uses one ResourceLocation for both the SoundEvent's id and its registry name, so the two
     * always match. The event is registered before it is returned, so callers only need to store
     * the result. Each name must be unique within the namespace.
     */
    private static SoundEvent registerSound(IForgeRegistry<SoundEvent> registry, String name) {
        ResourceLocation rl = new ResourceLocation("compoundv", name);
        SoundEvent event = new SoundEvent(rl);
        event.setRegistryName(rl);
        registry.register(event);
        return event;
    }
}
