/*
 * Checks the anti_v syringe through console commands. Used with no player in sight, it strips the
 * user's V on both sides, along with flight, glowing eyes and the syringe. Aimed at another
 * player, it removes V2 or VR, refuses V or VA without using the stack, and falls back to the user
 * when the target has no power or a wall is in the way.
 */
package com.calretix.compoundv;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calretix.compoundv.common.PowerManager;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;

import org.junit.jupiter.api.Test;

class AntiVTest {

    @Test
    void antiVNeutralisesItsUser() {
        EntityPlayerMP player = Game.player("Player");
        // V with glowing eyes, flying, and the activation blindness worn off.
        Game.run("/compound Player V true", "tick", "press eyes", "tick 2", "fly Player on", "tick 121",
                "hold Player anti_v", "look Player 0 -90");
        // Looking straight down puts no player in sight, so the dose goes to the user; the output
        // must show blindness for 100 ticks, poison for 200, the client sound and the anti_v_used
        // text.
        String out = Game.run("use Player", "tick");
        // Both the server player and the client player must lose V.
        assertFalse(PowerManager.hasPower(player) || PowerManager.hasPower(Game.client().field_71439_g));
        assertFalse(PowerManager.isGlowingEyesEnabled(player) || player.func_70644_a(MobEffects.field_76439_r));
        assertFalse(player.field_71075_bZ.field_75101_c || player.field_71075_bZ.field_75100_b);
        assertTrue(out.contains(player + " gets blindness x1, 100 ticks") && out.contains(player + " gets poison x1, 200 ticks"), out);
        assertTrue(out.contains("client plays compoundv:v_anti") && out.contains("(compoundv:anti_v_used)"), out);
        assertTrue(player.func_184614_ca().func_190926_b());
    }

    @Test
    void antiVTakesAV2OrVRTargetInSightRefusesVAndVAAndElseDosesTheUser() {
        // Bea stands three blocks along x from Ann at the same height, and yaw -90 turns Ann
        // toward her.
        Game.run("join Ann 0.5 64 10.5", "join Bea 3.5 64 10.5", "tick", "look Ann -90 0");
        EntityPlayerMP ann = Game.player("Ann");
        EntityPlayerMP bea = Game.player("Bea");
        for (String power : new String[] {"V2", "VR"}) {
            Game.run("/compound Bea " + power + " true", "hold Ann anti_v", "use Ann");
            assertFalse(PowerManager.hasAnyPower(bea), power);
        }
        for (String power : new String[] {"V", "VA"}) {
            String out = Game.run("/compound Bea " + power + " true", "hold Ann anti_v 2", "use Ann");
            // A refused use logs FAIL and leaves both syringes in hand, and Bea keeps her power.
            assertTrue(out.contains("FAIL, now holds 2x") && PowerManager.hasAnyPower(bea), out);
            // Clears every power from Bea before the next round.
            Game.run("/compound Bea V false");
        }
        // An unpowered player in sight sends the dose back to the user.
        Game.run("/compound Ann V2 true", "use Ann");
        assertFalse(PowerManager.hasAnyPower(ann));
        // So does a wall before the V2 target.
        Game.run("/compound Ann V2 true", "/compound Bea V2 true", "block 1 65 10", "use Ann");
        assertFalse(PowerManager.hasAnyPower(ann));
        assertTrue(PowerManager.hasPowerV2(bea));
    }
}
