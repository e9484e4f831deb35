/*
 * Checks what deaths, respawns and End trips do to powers. A V2 death clears powers and glowing
 * eyes and tells the clients. V and VA players cannot die. A respawn drops powers, but going to
 * dimension 1 and back keeps them.
 */
package com.calretix.compoundv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calretix.compoundv.common.PowerManager;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.DamageSource;

import org.junit.jupiter.api.Test;

class DeathRespawnTest {

    @Test
    void poweredDeathStripsPowersAndEyes() {
        Game.run("join Dee 5 64 0", "tick", "/compound Dee V2 true", "tick");
        EntityPlayerMP dee = Game.player("Dee");
        // The eyes are switched on directly on the server, so the death alone must clear them.
        PowerManager.setGlowingEyes(dee, true);
        // 1000 points kills even after V2's damage cut.
        String out = Game.run("damage Dee 1000");
        assertTrue(dee.field_70128_L);
        assertFalse(PowerManager.hasAnyPower(dee));
        assertFalse(PowerManager.isGlowingEyesEnabled(dee));
        // The eye change must reach both clients: one line shows the packet arriving at Player,
        // the other its send to Dee.
        assertTrue(out.contains("[net] PacketGlowingEyes -> Player") && out.contains("PacketGlowingEyes sent to Dee"), out);
    }

    @Test
    void vAndVaCannotDie() {
        Game.run("join Vee 7 64 0", "join Vaa 9 64 0", "tick", "/compound Vee V true", "/compound Vaa VA true", "tick");
        for (String n : new String[] { "Vee", "Vaa" }) {
            EntityPlayerMP p = Game.player(n);
            // The calls are made on the player directly rather than through a console line, to
            // force the death path.
            p.func_70606_j(0);
            p.func_70645_a(DamageSource.field_76377_j);
            assertFalse(p.field_70128_L, n);
            Game.run("tick");
            // One tick later the player is back at 20.
            assertEquals(20F, p.func_110143_aJ(), n);
        }
        assertTrue(PowerManager.hasPower(Game.player("Vee")));
        assertTrue(PowerManager.hasPowerVA(Game.player("Vaa")));
    }

    @Test
    void respawnDropsPowersAndLeavingTheEndKeepsThem() {
        Game.run("join Ren 11 64 0", "tick", "/compound Ren V true", "tick", "respawn Ren", "tick");
        EntityPlayerMP ren = Game.player("Ren");
        assertFalse(PowerManager.hasAnyPower(ren));
        // field_75101_c must be cleared along with the powers.
        assertFalse(ren.field_71075_bZ.field_75101_c);

        // Player gets V, glowing eyes and a time stop, then goes to dimension 1 and back to 0.
        Game.run("/compound Player V true", "tick", "press eyes", "tick", "press time", "tick", "dimension Player 1", "tick",
                "dimension Player 0", "tick");
        EntityPlayerMP p = Game.player("Player");
        assertEquals(0, p.field_71093_bK);
        assertTrue(PowerManager.hasPower(p));
        assertTrue(PowerManager.isGlowingEyesEnabled(p));
        // Only the time stop is lost on the trip; V, eyes and field_75101_c remain.
        assertFalse(PowerManager.isTimeSlow(p));
        assertTrue(p.field_71075_bZ.field_75101_c);
    }
}
