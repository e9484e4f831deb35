/*
 * Checks the V laser held from the client: beam drawing, packets, sounds, and which entities it
 * kills. Holding use at the same time selects a power mode that explodes at the hit point.
 */
package com.calretix.compoundv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.entity.Entity;

import org.junit.jupiter.api.Test;

class LaserTest {

    @Test
    void heldLaserKillsAZombieInLineButNotAVPlayer() {
        // Player looks along +x (yaw -90); a V player stands in line, and a zombie beyond a gap on the side.
        Game.run("/compound Player V true", "join Vee 4 64 0", "/compound Vee V true", "look Player -90 0", "tick");
        // Two held ticks give a frame with 4 draws and a beam packet back to Player.
        String out = Game.run("keydown laser", "tick 2", "render");
        assertTrue(out.contains("[render] frame: 4 draws"), out);
        assertTrue(out.contains("[net] PacketPowerAction -> server"), out);
        assertTrue(out.contains("client plays compoundv:laser_beam"), out);
        assertTrue(out.contains("[net] PacketLaserBeam -> Player"), out);
        // The V player 4 blocks along the beam survives.
        assertFalse(Game.player("Vee").field_70128_L);

        // Vee steps aside to (0, 64, 6) and a zombie takes its old spot in the beam.
        out = Game.run("keyup laser", "tick 2", "tp Vee 0 64 6", "spawn zombie 4 64 0", "keydown laser", "tick 2", "keyup laser", "tick 2");
        // Searches the overworld's loaded entities by name; null means the zombie is gone.
        Entity zombie = Game.client().func_71401_C().func_71218_a(0).field_72996_f.stream()
                .filter(e -> e.func_70005_c_().equals("Zombie")).findFirst().orElse(null);
        assertEquals(null, zombie, out);
        assertTrue(out.contains("[death] Zombie was burned by a laser"), out);
        // The death sound plays once, though the beam is held for two ticks.
        assertEquals(1, out.split("\\[sound\\] compoundv:laser_death", -1).length - 1, out);
        assertTrue(out.contains("client stops compoundv:laser_beam"), out);
        // On release the client beam sound stops and a clear packet goes to Player.
        assertTrue(out.contains("[net] PacketLaserClear -> Player"), out);
    }

    @Test
    void powerModeExplodesAtTheHitAndRemovesItemsThere() {
        Game.run("/compound Player V true", "look Player -90 0", "spawn zombie 3 64 0", "spawn item 5 64 0", "tick");
        String out = Game.run("keydown use", "keydown laser", "tick 2", "keyup laser", "keyup use", "tick");
        assertTrue(out.contains("[explosion] size 4.5"), out);
        assertTrue(out.contains("[death] Zombie was burned by a laser"), out);
        // No Item entity is left, including the one spawned at x 5 beyond the zombie.
        assertTrue(Game.client().func_71401_C().func_71218_a(0).field_72996_f.stream().noneMatch(e -> e.func_70005_c_().equals("Item")), out);
    }
}
