/*
 * Checks powers across logins and dimension changes. Leaving and rejoining keeps powers, and a
 * joining client learns other players' powers and eyes. Logging out ends a time stop and tells
 * Player. A dimension change resends powers and keeps flight allowed.
 */
package com.calretix.compoundv;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calretix.compoundv.common.PowerManager;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.jupiter.api.Test;

class LoginDimensionTest {

    @Test
    void loginRestoresPowersAndEyesForEveryone() {
        Game.run("join Lou 3 64 0", "join Ada 5 64 0", "tick", "/compound Lou V true", "/compound Ada VA true", "tick");
        // Eyes are set directly on the server, so the rejoin must restore them.
        PowerManager.setGlowingEyes(Game.player("Lou"), true);
        // Both leave; Lou rejoins while Ada is still away.
        Game.run("leave Lou", "leave Ada", "join Lou 3 64 0");
        EntityPlayerMP lou = Game.player("Lou");
        assertTrue(PowerManager.hasPower(lou));
        assertTrue(PowerManager.isGlowingEyesEnabled(lou));
        assertTrue(lou.field_71075_bZ.field_75101_c);

        Game.run("join Ada 5 64 0", "tick");
        assertTrue(PowerManager.isClientVA(Game.player("Ada").func_145782_y()));
        // Ada's client sees Ada as VA by entity id, and sees Lou's eyes on its own copy of Lou
        // found by Lou's id.
        assertTrue(PowerManager.isGlowingEyesEnabled((EntityPlayer) Game.client().field_71441_e.func_73045_a(lou.func_145782_y())));
    }

    @Test
    void logoutEndsTimeStop() {
        Game.run("join Tim 7 64 0", "tick", "/compound Tim V true", "tick");
        // The time stop is set directly on the server.
        PowerManager.toggleTimeSlow(Game.player("Tim"));
        String out = Game.run("leave Tim");
        // Leaving sends a power sync to Player, the client still connected.
        assertTrue(out.contains("[net] PacketSyncPowers -> Player"), out);
        Game.run("join Tim 7 64 0");
        assertFalse(PowerManager.isTimeSlow(Game.player("Tim")));
    }

    @Test
    void dimensionChangeResyncsAndAllowsFlight() {
        Game.run("/compound Player V true", "tick");
        // Creative is turned off first, so the flight allowed after the move must come from V.
        String out = Game.run("creative Player off", "dimension Player -1");
        assertTrue(out.contains("[net] PacketSyncPowers -> Player"), out);
        assertTrue(Game.player("Player").field_71075_bZ.field_75101_c);
        Game.run("tick");
        assertTrue(PowerManager.hasPower(Game.client().field_71439_g));
        assertTrue(Game.client().field_71439_g.field_71075_bZ.field_75101_c);
        Game.run("dimension Player 0");
    }
}
