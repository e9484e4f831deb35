/*
 * Checks the hard landing. A flying V player holding the hardland key dives, and on landing the
 * client sends one action packet. The server then smashes nearby entities: it kills the zombie
 * beneath, hurts the one 4 blocks away and spares the one 6 away. A second test shows nothing
 * happens without V, out of flight, or when V is taken before landing.
 */
package com.calretix.compoundv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

import org.junit.jupiter.api.Test;

class HardLandingTest {

    /**
     * Takes the id after "spawned <word> #" in a console output and looks it up in Player's world;
     * (?s) lets .* span line breaks.
     */
    private static EntityLivingBase entity(String spawned) {
        World world = Game.player("Player").field_70170_p;
        return (EntityLivingBase) world.func_73045_a(Integer.parseInt(spawned.replaceAll("(?s).*spawned \\w+ #(\\d+).*", "$1")));
    }

    @Test
    void hardLandingSmashesAround() {
        // Player starts at y 80 above ground at 64; the zombies stand 1, 4 and 6 blocks away along
        // x.
        Game.run("/compound Player V false", "tick", "/compound Player V true", "tick", "fly Player on", "tp Player 0 80 0", "tick");
        EntityLivingBase under = entity(Game.run("spawn zombie 1 64 0"));
        EntityLivingBase near = entity(Game.run("spawn zombie 4 64 0"));
        EntityLivingBase far = entity(Game.run("spawn zombie 6 64 0"));
        String out = Game.run("keydown hardland", "tick 2");
        // Two ticks are enough to drop more than 4 blocks.
        assertTrue(Game.player("Player").field_70163_u < 76, "fast descent");
        out += Game.run("tick 6", "keyup hardland");
        // Eight ticks in all bring the player to the ground at exactly 64.
        assertEquals(64.0, Game.player("Player").field_70163_u);
        // Exactly one action packet: the landing is reported once, not once per tick held.
        assertEquals(1, out.split("PacketPowerAction -> server", -1).length - 1, out);
        assertTrue(out.contains("[sound] compoundv:land_smash at 0.0 64.0 0.0"), out);
        assertTrue(under.field_70128_L);
        assertTrue(out.contains("[sound] compoundv:death_jump at 1.0 64.0 0.0"), out);
        // The zombie 4 blocks away keeps 6 of the 20 the far one still has, and survives.
        assertEquals(6.0F, near.func_110143_aJ());
        assertFalse(near.field_70128_L);
        assertEquals(20.0F, far.func_110143_aJ());
    }

    @Test
    void noLandingWithoutFlightOrV() {
        // Creative flight without V: the key does nothing and height stays at 80.
        Game.run("join Bob 20 64 20", "tick", "/compound Player V false", "tick", "creative Player on", "tick", "fly Player on", "tp Player 20 80 20", "tick");
        String out = Game.run("keydown hardland", "tick 3", "keyup hardland");
        assertEquals(80.0, Game.player("Player").field_70163_u, "no V: no descent");

        Game.run("/compound Player V true", "tick", "creative Player off", "tick", "fly Player on", "tp Player 20 72 20", "tick");
        out += Game.run("keydown hardland", "tick");
        assertTrue(Game.player("Player").field_70163_u < 71, "fast descent");
        // Flight is switched off before landing, so the landing is not reported and Bob stays
        // unhurt.
        out += Game.run("fly Player off", "tick 20", "keyup hardland");
        assertEquals(64.0, Game.player("Player").field_70163_u);
        assertFalse(out.contains("PacketPowerAction"), out);
        assertEquals(20.0F, Game.player("Bob").func_110143_aJ());

        // V taken as the player lands: the client still reports the landing, the server does not smash.
        Game.run("fly Player on", "tp Player 20 66 20", "tick");
        out = Game.run("keydown hardland", "tick", "/compound Player V false", "tick 2", "keyup hardland");
        // The packet is sent, yet no smash sound plays and Bob keeps 20.
        assertTrue(out.contains("PacketPowerAction -> server") && !out.contains("land_smash"), out);
        assertEquals(20.0F, Game.player("Bob").func_110143_aJ());
    }
}
