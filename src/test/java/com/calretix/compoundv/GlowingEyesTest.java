/*
 * Checks the glowing eyes key. It gives night vision, plays on and off sounds and sends packets to
 * another player. It also drives a client fade, whose progress ClientEvents reports by entity id
 * and which the render output shows.
 */
package com.calretix.compoundv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calretix.compoundv.client.ClientEvents;
import com.calretix.compoundv.common.PowerManager;

import org.junit.jupiter.api.Test;

class GlowingEyesTest {

    private static float glow() {
        // Reads the fade progress for the local client player's entity id.
        return ClientEvents.getGlowProgress(Game.client().field_71439_g.func_145782_y());
    }

    @Test
    void eyesKeyGivesNightVisionAndFadesTheGlowInAndOut() {
        Game.run("/compound Player V true", "join Eve 2 64 0", "tick");
        String on = Game.run("press eyes", "tick");
        assertTrue(on.contains("#0 gets night_vision"), on);
        assertTrue(on.contains("[sound] compoundv:glowing_eyes_on"), on);
        assertTrue(on.contains("PacketGlowingEyes sent to Eve") && on.contains("PacketSyncPowers sent to Eve"), on);

        // 11 ticks after the press the glow is at 0.5. The frame draws a 16 vertex batch and an 8
        // vertex red batch at alpha 0.5.
        String half = Game.run("tick 10", "render");
        assertTrue(PowerManager.isGlowingEyesEnabled(Game.client().field_71439_g));
        assertEquals(0.5f, glow(), 0.001f);
        assertTrue(half.contains("[render] draw QUADS 16 vertices\n"), half);
        assertTrue(half.contains("[render] draw QUADS 8 vertices color 1.00 0.00 0.00 0.50\n"), half);
        // 10 more ticks reach 1.0, so the full fade takes 20 ticks.
        Game.run("tick 10");
        assertEquals(1.0f, glow(), 0.001f);

        // As with the fade-in, 11 ticks after the press leave the glow at 0.5, now on the way
        // down.
        String off = Game.run("press eyes", "tick 11");
        assertTrue(off.contains("#0 loses night_vision") && off.contains("[sound] compoundv:glowing_eyes_off"), off);
        assertTrue(off.contains("PacketGlowingEyes sent to Eve"), off);
        assertFalse(PowerManager.isGlowingEyesEnabled(Game.player("Player")));
        assertEquals(0.5f, glow(), 0.001f);
        // After 10 more ticks the glow is gone and the frame draws nothing.
        assertTrue(Game.run("tick 10", "render").contains("[render] frame: 0 draws"));
    }
}
