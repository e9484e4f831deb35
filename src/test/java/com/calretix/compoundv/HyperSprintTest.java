/*
 * Checks hyper sprint. It turns on only while a V player sprint-flies and is synced to both server
 * and client. It sets the value func_75093_a returns and widens the rendered FOV. It ends on a
 * second key press or when the sprint stops, and either way sends an action packet.
 */
package com.calretix.compoundv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calretix.compoundv.common.PowerManager;

import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.jupiter.api.Test;

class HyperSprintTest {

    /** The local player with V, flying, sprinting or not. */
    private static EntityPlayerMP flyingV(String sprint) {
        // V is removed and granted again between ticks, then flight and sprint are set, so each
        // test starts from a fresh grant.
        Game.run("/compound Player V false", "tick", "/compound Player V true", "tick", "fly Player on", "sprint Player " + sprint, "tick");
        return Game.player("Player");
    }

    @Test
    void hyperSprintWhileSprintFlyingEndsWithTheSprint() {
        EntityPlayerMP player = flyingV("on");
        String on = Game.run("press hypersprint", "tick", "render");
        assertTrue(on.contains("[net] PacketPowerAction -> server"), on);
        assertTrue(on.contains("[sound] client plays compoundv:hypersprint_activate"), on);
        assertTrue(PowerManager.isHyperSprint(player));
        assertTrue(PowerManager.isHyperSprint(Game.client().field_71439_g));
        assertEquals(1.0F, player.field_71075_bZ.func_75093_a());
        // 105 is the 70 setting times 1.5.
        assertTrue(on.contains("[render] fov 70.0 -> 105.0"), on);

        String off = Game.run("sprint Player off", "tick", "render");
        assertTrue(off.contains("[net] PacketPowerAction -> server"), off);
        assertFalse(PowerManager.isHyperSprint(player));
        assertFalse(PowerManager.isHyperSprint(Game.client().field_71439_g));
        // Ending through the sprint stop leaves 0.08, unlike the 0.23 when the key ends it while
        // still sprinting.
        assertEquals(0.08F, player.field_71075_bZ.func_75093_a());
        assertTrue(off.contains("[render] fov 70.0 -> 70.0"), off);
    }

    @Test
    void keyNeedsSprintFlightAndTogglesOff() {
        EntityPlayerMP player = flyingV("off");
        // Flying without sprinting: the key sends nothing.
        String out = Game.run("press hypersprint", "tick");
        assertFalse(out.contains("PacketPowerAction"), out);
        assertFalse(PowerManager.isHyperSprint(player));

        // Sprinting without flying: nothing either.
        Game.run("fly Player off", "sprint Player on", "tick");
        out = Game.run("press hypersprint", "tick");
        assertFalse(out.contains("PacketPowerAction"), out);

        Game.run("fly Player on", "tick", "press hypersprint", "tick");
        assertTrue(PowerManager.isHyperSprint(player));
        // A second press turns it off, sending a packet but no activation sound.
        out = Game.run("press hypersprint", "tick");
        assertTrue(out.contains("[net] PacketPowerAction -> server"), out);
        assertFalse(out.contains("hypersprint_activate"), out);
        assertFalse(PowerManager.isHyperSprint(player));
        assertFalse(PowerManager.isHyperSprint(Game.client().field_71439_g));
        assertEquals(0.23F, player.field_71075_bZ.func_75093_a());
    }

    @Test
    void fovGrowsOnlyInFlightAndStopsAt150() {
        flyingV("on");
        // Plain sprint flight already widens 70 to 77, a factor of 1.1.
        assertTrue(Game.run("render").contains("[render] fov 70.0 -> 77.0"));
        Game.run("press hypersprint", "tick");
        // With the setting at 110, hyper sprint would give 110 × 1.5 = 165, so the result shows
        // the 150 cap.
        Game.client().field_71474_y.field_74334_X = 110.0F;
        try {
            assertTrue(Game.run("render").contains("[render] fov 110.0 -> 150.0"));
            Game.run("fly Player off", "tick");
            assertTrue(Game.run("render").contains("[render] fov 110.0 -> 110.0"));
        } finally {
            Game.client().field_71474_y.field_74334_X = 70.0F;
        }
    }
}
