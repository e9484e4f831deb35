/*
 * Checks, through console lines sent to the shared Game, how each compound power changes the
 * damage a player takes, fall damage, dig speed, laser targets and harmful potion effects. It also
 * checks who a time stop shields. Each test joins its own players at separate spots, grants powers
 * with /compound and ticks so the grants settle. Only then does it act and read health or flags
 * back.
 */
package com.calretix.compoundv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calretix.compoundv.common.PowerManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;

import org.junit.jupiter.api.Test;

class DamageRulesTest {

    /**
     * Returns func_110143_aJ for the named player; the damage checks compare this value before and
     * after a step.
     */
    private static float health(String name) {
        return Game.player(name).func_110143_aJ();
    }

    @Test
    void damageFollowsThePowers() {
        Game.run("join Ava 20 64 10", "join Vic 22 64 10", "join Rex 24 64 10", "join Dua 26 64 10", "join Nil 28 64 10", "tick",
                "/compound Ava VA true", "/compound Vic V true", "/compound Rex VR true", "/compound Dua V2 true", "tick");
        String[] names = { "Ava", "Vic", "Rex", "Dua", "Nil" };
        // Expected loss from a 10 point hit, matched by index to names: VA, V and VR lose nothing,
        // V2 loses 2 (a fifth) and Nil, with no power, loses all 10.
        float[] lost = { 0F, 0F, 0F, 2F, 10F };
        for (int i = 0; i < 5; i++) {
            float before = health(names[i]);
            Game.run("damage " + names[i] + " 10");
            assertEquals(lost[i], before - health(names[i]), names[i]);
        }
        // Dua must end at 20 despite the earlier 2 point loss and the fall, while Nil, with no
        // power, ends at 3.
        Game.run("tick 11", "fall Dua 10", "fall Nil 10");
        assertEquals(20F, health("Dua"));
        assertEquals(3F, health("Nil"));

        // V digs at speed 20.0 while V2 keeps the plain 1.0.
        String out = Game.run("dig Vic", "dig Dua");
        assertTrue(out.contains("Vic breaks blocks at speed 20.0"), out);
        assertTrue(out.contains("Dua breaks blocks at speed 1.0"), out);

        // While time is stopped a mob's attack is cancelled, a player's is not.
        out = Game.run("/compound Player V true", "press time", "tick", "spawn zombie 28 64 13");
        // Only the text after "spawned" is searched, so an earlier #number in the output is not
        // taken for the zombie's id.
        Matcher zombie = Pattern.compile("#(\\d+)").matcher(out.substring(out.indexOf("spawned")));
        assertTrue(zombie.find(), out);
        // Naming the zombie's id as the source makes this a mob hit, which the time stop cancels,
        // so Joe keeps 20.
        Game.run("join Joe 30 64 10", "damage Joe 4 " + zombie.group(1));
        assertEquals(20F, health("Joe"));
        Game.run("damage Joe 4 Player", "press time", "tick");
        // The same 4 points from Player get through: 20 - 4 = 16.
        assertEquals(16F, health("Joe"));
    }

    @Test
    void laserSparesOnlyVaAndVAndTheVaBeamKillsV() {
        // Five players 3 blocks from Player, one on each axis direction and one on the diagonal at
        // (-3, 3), each with a different power or none.
        Game.run("join La 0 64 3", "join Lv 3 64 0", "join Lr 0 64 -3", "join L2 -3 64 0", "join Ln -3 64 3", "tick",
                "/compound La VA true", "/compound Lv V true", "/compound Lr VR true", "/compound L2 V2 true",
                "/compound Player V true", "tick");
        // With the laser held, Player faces yaw 0, -90, 180, 90 and 45 for two ticks each, so the
        // beam sweeps over each of the five.
        Game.run("keydown laser", "look Player 0 0", "tick 2", "look Player -90 0", "tick 2", "look Player 180 0", "tick 2",
                "look Player 90 0", "tick 2", "look Player 45 0", "tick 2", "keyup laser", "tick");
        String[] names = { "La", "Lv", "Lr", "L2", "Ln" };
        // Only the VA and V players survive; VR, V2 and the unpowered player must have
        // field_70128_L set.
        boolean[] dead = { false, false, true, true, true };
        for (int i = 0; i < 5; i++) assertEquals(dead[i], Game.player(names[i]).field_70128_L, names[i]);
        assertTrue(PowerManager.hasPowerVA(Game.player("La")));
        assertTrue(PowerManager.hasPower(Game.player("Lv")));

        // Player swaps V for VA and holds the VA beam along +x, where Lv stands, for 21 ticks.
        Game.run("/compound Player V false", "/compound Player VA true", "look Player -90 0", "keydown va_beam", "tick 21",
                "keyup va_beam", "tick");
        EntityPlayerMP lv = Game.player("Lv");
        // Unlike the plain laser, this beam kills the V player and strips V.
        assertTrue(lv.field_70128_L);
        assertFalse(PowerManager.hasPower(lv));
        Game.run("/compound Player VA false");
    }

    @Test
    void harmfulEffectsAreRefusedForVAndVaOutsideTheModsOwn() {
        Game.run("join Pv 40 64 10", "join Pa 42 64 10", "join P2 44 64 10", "tick",
                "/compound Pv V true", "/compound Pa VA true", "/compound P2 V2 true",
                "effect Pv poison 5", "effect Pa poison 5", "effect P2 poison 5", "effect Pv speed 5");
        for (String n : new String[] { "Pv", "Pa", "P2" }) {
            EntityPlayerMP p = Game.player(n);
            // MobEffects.field_76440_q must be on all three players, though none of this test's
            // lines applies it.
            assertTrue(p.func_70644_a(MobEffects.field_76440_q), n);
            // Poison stays only on the V2 player; V and VA refuse it.
            assertEquals(n.equals("P2"), p.func_70644_a(MobEffects.field_76436_u), n);
        }
        // Speed stays on the V player, so only harmful effects are refused.
        assertTrue(Game.player("Pv").func_70644_a(MobEffects.field_76424_c));
    }
}
