/*
 * Checks the load log that Game.start keeps from the first start. It must show the 7 message
 * channel, both event handlers, 10 items, 5 recipes, 21 sounds, all 10 models and the dynamic
 * texture. It also checks for seven compoundv key bindings and the compound command.
 */
package com.calretix.compoundv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.settings.KeyBinding;

import org.junit.jupiter.api.Test;

class LoadTest {

    @Test
    void loadingRegistersTheModsParts() {
        String log = Game.start();
        assertTrue(log.contains("[load] channel compoundv: 7 messages"), log);
        assertTrue(log.contains("[load] event handler com.calretix.compoundv.common.CommonEvents"), log);
        assertTrue(log.contains("[load] 10 items registered"), log);
        assertTrue(log.contains("[load] 5 recipes registered"), log);
        assertTrue(log.contains("[load] 21 sound events registered"), log);
        assertTrue(log.contains("[load] models: 10 found, 0 missing"), log);
        // Counts key bindings whose func_151464_g value starts with "key.compoundv."; there must
        // be seven.
        assertEquals(7, KeyBinding.all().stream().filter(k -> k.func_151464_g().startsWith("key.compoundv.")).count());
        assertTrue(log.contains("[load] dynamic texture minecraft:dynamic/compoundv_white_1"), log);
        assertTrue(log.contains("[load] event handler com.calretix.compoundv.client.ClientEvents"), log);
        // The server's command map must hold "compound", which the other tests use to grant
        // powers.
        assertTrue(Game.client().func_71401_C().func_71187_D().func_71555_a().containsKey("compound"));
    }
}
