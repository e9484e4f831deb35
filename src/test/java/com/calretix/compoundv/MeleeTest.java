/*
 * Checks melee with powers. A powered hit kills a mob with knockback 3.8 and the punch sound, and
 * an unpowered hit does neither. Between players, the cases table gives the result for each
 * pairing of attacker and target power.
 */
package com.calretix.compoundv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class MeleeTest {

    /**
     * Spawns a zombie at (x, 64, 5) and returns its id from the output, failing if none was
     * printed.
     */
    private static String zombie(String x) {
        String out = Game.run("spawn zombie " + x + " 64 5");
        Matcher m = Pattern.compile("spawned \\S+ #(\\d+)").matcher(out);
        assertTrue(m.find(), out);
        return m.group(1);
    }

    @Test
    void poweredPunchKillsAMobWithHeavyKnockback() {
        Game.run("join Max 0 64 5", "join Ned 4 64 5", "tick", "/compound Max V2 true");
        String hit = zombie("1");
        // A numeric id after the attacker targets the zombie; a name targets a player.
        String out = Game.run("attack Max " + hit);
        assertTrue(out.contains("knocked back, strength 3.8"), out);
        assertTrue(out.contains("compoundv:punch"), out);
        assertTrue(Game.run("status " + hit).contains(" dead"));

        String spared = zombie("5");
        // Ned has no power, so the hit has no knockback or sound and the zombie lives.
        out = Game.run("attack Ned " + spared);
        assertFalse(out.contains("compoundv:punch") || out.contains("knocked back"), out);
        assertFalse(Game.run("status " + spared).contains(" dead"));
    }

    @Test
    void playerHitsFollowTheHierarchy() {
        Game.run("join Ana 0 64 20", "join Bea 2 64 20", "join Cid 4 64 20", "join Dot 6 64 20", "join Eve 8 64 20",
                "join Fox 10 64 20", "tick", "/compound Ana VA true", "/compound Bea V true", "/compound Cid VR true",
                "/compound Dot V2 true", "creative Fox on", "tick");
        // attacker, target, printed knockback strength or "-" for none, whether the target dies
        String[][] cases = {
            { "Bea", "Dot", "3.8", "no" }, { "Bea", "Cid", "1.5", "no" }, { "Dot", "Cid", "1.5", "no" },
            { "Ana", "Cid", "1.5", "no" }, { "Ana", "Fox", "1.5", "no" }, { "Ana", "Bea", "-", "no" },
            { "Ana", "Eve", "3.8", "yes" },
        };
        for (String[] c : cases) {
            String out = Game.run("attack " + c[0] + " " + c[1]);
            String what = c[0] + " hits " + c[1] + ":\n" + out;
            // For "-", any knockback line must be absent; otherwise the exact strength must
            // appear.
            String knock = c[2].equals("-") ? "knocked back" : "knocked back, strength " + c[2];
            assertEquals(!c[2].equals("-"), out.contains(knock), what);
            assertEquals(!c[2].equals("-"), out.contains("compoundv:punch"), what);
            assertEquals(c[3].equals("yes"), Game.player(c[1]).field_70128_L, what);
        }
        // Bea's V hit leaves Dot, who has V2, at 4 health and alive.
        assertEquals(4F, Game.player("Dot").func_110143_aJ());
    }
}
