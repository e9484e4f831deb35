/*
 * Checks what is kept up each tick for players with V, V2, VR or VA: healing, a full food bar, no
 * fire, revival from zero health, flight allowed, a flight speed that follows sprint, and VA's
 * sprint speed bonus. Each test sets a player's state directly or by command, runs a tick and
 * reads the result.
 */
package com.calretix.compoundv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.jupiter.api.Test;

class UpkeepTest {

    @Test
    void vPlayerIsKeptWholeEachTick() {
        Game.run("join Una 4 64 0", "tick", "/compound Una V true", "tick");
        EntityPlayerMP p = Game.player("Una");
        // Health is set to 10, food to 3, and the player is set on fire and taken out of creative.
        // One tick later health is 10.5, food is back at 20, there is no fire, and flying is still
        // allowed.
        p.func_70606_j(10);
        Game.run("fire Una 5", "food Una 3", "creative Una off", "tick");
        assertEquals(10.5F, p.func_110143_aJ());
        assertFalse(p.func_70027_ad());
        assertEquals(20, p.func_71024_bL().func_75116_a());
        assertTrue(p.field_71075_bZ.field_75101_c);

        // Zero health is not left to kill the player. The next tick restores 20 and the player is
        // not marked dead.
        p.func_70606_j(0);
        Game.run("tick");
        assertEquals(20F, p.func_110143_aJ());
        assertFalse(p.field_70128_L);
    }

    @Test
    void vFlightSpeedFollowsSprintAndPitchSteersSprintFlight() {
        // Pitch 30 looks down. With sprint flight and zero starting motion, one tick sets a fly
        // speed of 0.23 and a vertical motion of about -0.69.
        Game.run("join Fay 0 80 8", "tick", "/compound Fay V true", "fly Fay on", "sprint Fay on", "look Fay 0 30", "motion Fay 0 0 0", "tick");
        EntityPlayerMP p = Game.player("Fay");
        assertEquals(0.23F, p.field_71075_bZ.func_75093_a());
        assertEquals(-0.69, p.field_70181_x, 0.01);
        Game.run("sprint Fay off", "tick");
        // Without sprint the fly speed drops to 0.08.
        assertEquals(0.08F, p.field_71075_bZ.func_75093_a());
    }

    @Test
    void v2VrAndVaUpkeep() {
        String[] names = { "Two", "Arr", "Ace" };
        Game.run("join Two 8 64 0", "join Arr 10 64 0", "join Ace 12 64 0", "tick",
                "/compound Two V2 true", "/compound Arr VR true", "/compound Ace VA true", "tick");
        for (String n : names) {
            Game.player(n).func_70606_j(10);
            Game.run("food " + n + " 3");
        }
        Game.run("tick");
        // From 10 health, V2 and VR reach 11 after one tick and VA reaches 10.5.
        float[] healed = { 11F, 11F, 10.5F };
        for (int i = 0; i < 3; i++) {
            EntityPlayerMP p = Game.player(names[i]);
            assertEquals(healed[i], p.func_110143_aJ(), names[i]);
            assertEquals(20, p.func_71024_bL().func_75116_a(), names[i]);
        }
        Game.run("fire Two 5", "fire Arr 5", "fire Ace 5", "tick");
        for (String n : names) assertFalse(Game.player(n).func_70027_ad(), n);

        EntityPlayerMP ace = Game.player("Ace");
        // VA at zero health is restored to 20. Sprinting adds 0.02 to the movement speed
        // attribute, which is removed again when sprinting stops.
        ace.func_70606_j(0);
        double base = ace.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e();
        Game.run("sprint Ace on", "tick");
        assertEquals(20F, ace.func_110143_aJ());
        assertEquals(base + 0.02, ace.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e(), 1e-6);
        Game.run("sprint Ace off", "tick");
        assertEquals(base, ace.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e(), 1e-6);
    }
}
