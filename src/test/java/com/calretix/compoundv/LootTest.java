/*
 * Checks the loot hook: three end city treasure rolls each yield exactly one compound_v2, and a
 * simple dungeon roll yields nothing. The whole output is compared, so any extra line fails.
 */
package com.calretix.compoundv;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class LootTest {

    @Test
    void everyEndCityRollAddsOneCompoundV2AndOtherTablesNone() {
        String end = "[loot] minecraft:chests/end_city_treasure: [1xcompoundv:compound_v2]\n";
        assertEquals(end + end + end, Game.run("loot minecraft:chests/end_city_treasure",
                "loot minecraft:chests/end_city_treasure", "loot minecraft:chests/end_city_treasure"));
        assertEquals("[loot] minecraft:chests/simple_dungeon: []\n", Game.run("loot minecraft:chests/simple_dungeon"));
    }
}
