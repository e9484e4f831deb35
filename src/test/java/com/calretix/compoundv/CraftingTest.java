/*
 * Checks the mod's five recipes through the console's craft command, which fills a 3x3 grid slot
 * by slot from the given words and reports the first matching recipe or no recipe matches.
 */
package com.calretix.compoundv;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CraftingTest {

    private static String craft(String grid) {
        // The output is trimmed so each assertion compares one exact log line.
        return Game.run("craft " + grid).trim();
    }

    @Test
    void theFiveRecipesMakeTheirItems() {
        assertEquals("[craft] compoundv:compound_v_recipe makes 1xcompoundv:compound_v",
                craft("skull:5 skull:5 skull:5 skull:5 dragon_egg skull:5 skull:5 skull:5 skull:5"));
        assertEquals("[craft] compoundv:compound_vr_recipe makes 1xcompoundv:compound_vr",
                craft("obsidian obsidian obsidian obsidian nether_star obsidian obsidian obsidian obsidian"));
        // Anti V takes water at top middle, skull:1 at middle left and a glass bottle at bottom
        // right, with - for each empty slot.
        assertEquals("[craft] compoundv:anti_v_recipe makes 1xcompoundv:anti_v",
                craft("- water_bucket - skull:1 - - - - glass_bottle"));
        assertEquals("[craft] compoundv:compound_v_shield_recipe makes 1xcompoundv:compound_v_shield",
                craft("gold_block gold_block gold_block gold_block shield gold_block gold_block gold_block gold_block"));
        assertEquals("[craft] compoundv:compound_va_recipe makes 1xcompoundv:compound_va",
                craft("nether_star nether_star nether_star nether_star compound_v nether_star nether_star nether_star nether_star"));
    }

    @Test
    void wrongSkullWrongCenterOrMissingIngredientMakesNothing() {
        String none = "[craft] no recipe matches";
        // skull:1 around the egg fails, because the V recipe wants skull:5.
        assertEquals(none, craft("skull:1 skull:1 skull:1 skull:1 dragon_egg skull:1 skull:1 skull:1 skull:1"));
        // Anti V ingredients in the wrong slots, or with one missing, make nothing.
        assertEquals(none, craft("water_bucket skull:5 glass_bottle"));
        assertEquals(none, craft("water_bucket skull:1"));
        // compound_v2 in the centre does not replace compound_v.
        assertEquals(none, craft("nether_star nether_star nether_star nether_star compound_v2 nether_star nether_star nether_star nether_star"));
    }
}
