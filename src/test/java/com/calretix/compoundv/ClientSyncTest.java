/*
 * Checks that the client player's power flags, toggles and per-id VA table follow what the server
 * sets, and that power keys send no PacketPowerAction when the client has no V or, for the VA
 * beam, only V.
 */
package com.calretix.compoundv;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calretix.compoundv.common.PowerManager;

import net.minecraft.entity.player.EntityPlayer;

import org.junit.jupiter.api.Test;

class ClientSyncTest {

    @Test
    void clientFlagsFollowTheServersPackets() {
        // V is cleared first so the test starts unpowered whatever ran before, then it is granted
        // and two ticks pass before the client is read.
        Game.run("/compound Player V false", "tick", "/compound Player V true", "tick 2");
        EntityPlayer client = Game.client().field_71439_g;
        assertTrue(PowerManager.hasPower(client));
        assertTrue(client.field_71075_bZ.field_75101_c);

        // Flight and sprinting are switched on before hypersprint is pressed, and each key press
        // gets its own ticks.
        Game.run("fly Player on", "sprint Player on", "tick", "press hypersprint", "tick", "press eyes", "tick 2", "press time", "tick 2");
        assertTrue(PowerManager.isGlowingEyesEnabled(client));
        assertTrue(PowerManager.isTimeSlow(client));
        assertTrue(PowerManager.isHyperSprint(client));
        // Switching to VA keeps all three toggles on for the client.
        Game.run("/compound Player VA true", "tick 2");
        assertTrue(PowerManager.isGlowingEyesEnabled(client) && PowerManager.isTimeSlow(client) && PowerManager.isHyperSprint(client));
        Game.run("press time", "tick 2");
        assertFalse(PowerManager.isTimeSlow(client));

        // Removing V clears every flag on the client, along with both ability fields.
        Game.run("/compound Player V false", "tick 2");
        assertFalse(PowerManager.hasPower(client));
        assertFalse(PowerManager.isGlowingEyesEnabled(client));
        assertFalse(PowerManager.isHyperSprint(client));
        assertFalse(client.field_71075_bZ.field_75101_c);
        assertFalse(client.field_71075_bZ.field_75100_b);

        // The client records VA by entity id for another player, Vic, as well as for the console's
        // own player.
        Game.run("join Vic 5 64 5", "tick", "/compound Vic VA true", "/compound Player VA true", "tick 2");
        assertTrue(PowerManager.isClientVA(Game.player("Vic").func_145782_y()));
        assertTrue(PowerManager.isClientVA(client.func_145782_y()));
        assertTrue(PowerManager.hasPowerVA(client));
        Game.run("/compound Player VA false", "/compound Vic VA false", "tick 2");
        assertFalse(PowerManager.isClientVA(client.func_145782_y()));
    }

    @Test
    void powerKeysDoNothingWithoutVOnTheClient() {
        // Creative flight at y 70 gives the hard landing key a height to drop from.
        Game.run("/compound Player V false", "tick", "creative Player on", "tp Player -30 70 -30", "tick", "fly Player on", "sprint Player on", "tick");
        String out = Game.run("press time", "press vision", "press eyes", "press hypersprint", "keydown laser", "keydown hardland", "keydown va_beam", "tick 3");
        assertFalse(out.contains("PacketPowerAction"), out);
        // Staying above 69 shows that the hard landing key did nothing.
        assertTrue(Game.player("Player").field_70163_u > 69, "no hard landing");
        assertFalse(PowerManager.isHyperSprint(Game.client().field_71439_g));

        // V alone does not make the VA beam key work.
        Game.run("keyup laser", "keyup hardland", "keyup va_beam", "creative Player off", "/compound Player V true", "tick 2");
        // With V alone, the VA beam key still sends no packet.
        out = Game.run("keydown va_beam", "tick 3", "keyup va_beam", "tick");
        assertFalse(out.contains("PacketPowerAction"), out);
    }
}
