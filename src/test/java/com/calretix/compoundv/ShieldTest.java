/*
 * Drives the shield through game commands and checks both of its states. While raised after use
 * and a tick, a 5-point hit from Bob leaves the player at 20 health, plays the block sound and has
 * a mod draw the first-person hand. Once released, the same hit leaves 15 health and the normal
 * hand drawing.
 */
package com.calretix.compoundv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.jupiter.api.Test;

class ShieldTest {

    @Test
    void raisedShieldBlocksWithSoundAndIsDrawnInFirstPerson() {
        EntityPlayerMP player = Game.player("Player");
        Game.run("join Bob 2 64 0", "hold Player compound_v_shield", "use Player", "tick");
        String out = Game.run("damage Player 5 Bob", "render");
        assertEquals(20.0F, player.func_110143_aJ());
        assertTrue(out.contains("[sound] compoundv:shield_block at"), out);
        // The newline ties the mod-drawing line to the line right after the item line, so both
        // come from the same render.
        assertTrue(out.contains("first person MAIN_HAND: 1xcompoundv:compound_v_shield (blocking)\n[render] main hand drawn by a mod"), out);

        // Lowered: no block, no block sound, the normal hand drawing; hitting with it plays the hit sound.
        out = Game.run("release Player", "damage Player 5 Bob", "render");
        assertEquals(15.0F, player.func_110143_aJ());
        assertFalse(out.contains("shield_block") || out.contains("drawn by a mod"), out);
        assertTrue(Game.run("attack Player Bob").contains("[sound] compoundv:shield_hit at"));
    }
}
