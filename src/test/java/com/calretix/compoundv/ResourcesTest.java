/*
 * Checks that each registered sound event is known to the sound command and plays on the client,
 * 21 in all, and that all models load. It also checks that a V player using Anti-V on self earns
 * the anti_v_used advancement.
 */
package com.calretix.compoundv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.junit.jupiter.api.Test;

class ResourcesTest {

    @Test
    void everyModelAndSoundEventIsShipped() {
        assertTrue(Game.start().contains("[load] models: 10 found, 0 missing"));
        int count = 0;
        for (SoundEvent sound : ForgeRegistries.SOUND_EVENTS.getValues()) {
            String out = Game.run("sound " + sound.func_187503_a() + " players");
            assertFalse(out.contains("unknown sound"), out);
            assertTrue(out.contains("client plays " + sound.func_187503_a()), out);
            count++;
        }
        // One pass per registered sound event; the count must match the 21 the load log reports.
        assertEquals(21, count);
    }

    @Test
    void antiVSelfUseByAVPlayerGrantsTheAdvancement() {
        // Player gains V, holds anti_v and uses it on self.
        String out = Game.run("/compound Player V true", "hold Player anti_v", "use Player", "tick");
        assertTrue(out.contains("[advancement] Player has made the advancement [Anti-V] (compoundv:anti_v_used)"), out);
    }
}
