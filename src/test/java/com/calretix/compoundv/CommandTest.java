/*
 * Checks the /compound command's messages and effects. A power can be granted by a name in any
 * case, and false removes every power. Bad arguments print usage or lookup errors without granting
 * anything, and completion offers player names, power types, and true or false in turn.
 */
package com.calretix.compoundv;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calretix.compoundv.common.PowerManager;

import org.junit.jupiter.api.Test;

class CommandTest {

    @Test
    void compoundGrantsAndRemovesPowers() {
        Game.run("join Cmd 5 64 0");
        // The lower-case vr is accepted.
        String out = Game.run("/compound Cmd vr true");
        assertTrue(out.contains("§aVR abilities enabled for Cmd"), out);
        assertTrue(PowerManager.hasPowerVR(Game.player("Cmd")));

        // false with any type clears all powers, so V2 false removes VR.
        out = Game.run("/compound Cmd V2 false");
        assertTrue(out.contains("§cAll abilities disabled for Cmd"), out);
        assertFalse(PowerManager.hasAnyPower(Game.player("Cmd")));
    }

    @Test
    void compoundErrorsAndCompletion() {
        String usage = "§cUsage: /compound <player> <V|VA|V2|VR> <true|false>";
        assertTrue(Game.run("/compound Player V").contains(usage));
        assertTrue(Game.run("/compound Player V maybe").contains(usage));
        assertTrue(Game.run("/compound Player X true").contains("§cUsage: Invalid power type. Use V, VA, V2, or VR."));
        assertTrue(Game.run("/compound Nobody V true").contains("§cThat player cannot be found"));
        assertFalse(PowerManager.hasAnyPower(Game.player("Player")));

        Game.run("join Ann 5 64 5");
        // Completion runs through the console's complete command; the trailing space in the second
        // call asks for the power argument.
        assertTrue(Game.run("complete /compound A").contains("completions: [Ann]"));
        assertTrue(Game.run("complete /compound Ann ").contains("completions: [V, VA, V2, VR]"));
        assertTrue(Game.run("complete /compound Ann V f").contains("completions: [false]"));
    }
}
