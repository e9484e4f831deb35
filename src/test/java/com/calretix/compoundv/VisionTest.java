/*
 * Checks the vision key for a player with V. Turning it on syncs the flag only to that player,
 * plays vision_start and draws one outline per entity in range. A second press turns it off and
 * draws nothing.
 */
package com.calretix.compoundv;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calretix.compoundv.common.PowerManager;

import org.junit.jupiter.api.Test;

class VisionTest {

    @Test
    void visionKeyOutlinesPlayersGreenAndMobsRedWithin64Blocks() {
        Game.run("/compound Player V true", "join Vic 4 64 0", "spawn zombie 6 64 0", "spawn zombie 70 64 0", "tick");
        String on = Game.run("press vision", "tick 2", "render");
        assertTrue(PowerManager.isVisionEnabled(Game.player("Player")));
        assertTrue(on.contains("[sound] client plays compoundv:vision_start"), on);
        assertTrue(on.contains("[net] PacketSyncPowers -> Player") && !on.contains("sent to Vic"), on);
        // Vic gets a green box and the near zombie a red one, each 24 vertices (12 edges of two
        // ends), 48 in all. The zombie at x 70 is not drawn.
        assertTrue(on.contains("[render] draw LINES 24 vertices color 0.20 1.00 0.20 1.00\n"
                + "[render] draw LINES 24 vertices color 1.00 0.20 0.20 1.00\n"), on);
        assertTrue(on.contains("[render] frame: 2 draws, 48 vertices"), on);

        String off = Game.run("press vision", "tick 2", "render");
        assertFalse(PowerManager.isVisionEnabled(Game.client().field_71439_g));
        // Turning vision off plays the same vision_start sound.
        assertTrue(off.contains("[sound] client plays compoundv:vision_start"), off);
        assertTrue(off.contains("[render] frame: 0 draws"), off);
    }
}
