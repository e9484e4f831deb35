/*
 * Checks the time key for a player with power V. Pressing it freezes other players, mobs, TNT,
 * fireballs, arrows and ignited creepers, mutes hostile sounds, and cancels mob attacks. Pressing
 * it again, logging out or losing V ends the freeze, and frozen mobs get their AI back. The spawn
 * helper returns the entity id from the spawn output. The status helper reads an entity's state as
 * text, and the tests compare those strings before and after.
 */
package com.calretix.compoundv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calretix.compoundv.common.PowerManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TimeStopTest {

    private static String spawn(String what) {
        // The spawn output holds "#<id>". The first number found is returned as a string for later
        // commands.
        Matcher m = Pattern.compile("#(\\d+)").matcher(Game.run("spawn " + what));
        assertTrue(m.find());
        return m.group(1);
    }

    private static String status(String entity) {
        return Game.run("status " + entity);
    }

    @AfterEach
    void timeRunsAgain() {
        // Presses the key again if a test left time stopped, so the next test starts with time
        // running.
        if (PowerManager.isTimeSlow(Game.player("Player"))) Game.run("press time", "tick 2");
    }

    @Test
    void timeKeyFreezesEverythingElseUntilPressedAgainOrLogout() {
        Game.run("/compound Player V true", "join Tim 3 64 3", "creative Tim on", "fly Tim on", "tick");
        String zombie = spawn("zombie 5 64 0");
        String tnt = spawn("tnt 8 64 8");
        String fireball = spawn("fireball 2 70 2");
        // The fireball is given downward motion, so its staying at y 70 later shows it is frozen.
        Game.run("motion " + fireball + " 0 -0.5 0");

        String on = Game.run("press time", "tick 2");
        assertTrue(on.contains("PacketSyncPowers sent to Tim") && on.contains("PacketCustomSound sent to Tim"), on);
        assertTrue(on.contains("[sound] client plays compoundv:slow_start"), on);
        assertTrue(PowerManager.isTimeSlow(Game.client().field_71439_g));
        // The TNT's status is saved here. It is unchanged after 40 frozen ticks (fuse held) and
        // changed after the resume (fuse burning).
        String tntHeld = status(tnt);

        // The zombie is pushed and Tim jumps, then 40 ticks pass. Neither may move, and Tim's
        // motion stays zero.
        String still = Game.run("motion " + zombie + " 0.5 0.5 0", "jump Tim", "status Tim", "tick 40");
        assertTrue(still.contains("Tim pos 3.00 64.00 3.00 motion 0.00 0.00 0.00"), still);
        assertTrue(still.contains("[particle] REDSTONE"), still);
        String z = status(zombie);
        // Frozen mobs are expected to carry level 251 slowness and weakness and to have their AI
        // turned off.
        assertTrue(z.contains("pos 5.00 64.00 0.00 motion 0.00 0.00 0.00") && z.contains("slowness x251"), z + still);
        assertTrue(z.contains("weakness x251") && z.contains("AI off"), z);
        String tim = status("Tim");
        // Tim keeps creative mode but is no longer flying, and gets level 251 mining fatigue.
        assertTrue(tim.contains("mining_fatigue x251") && tim.contains("flying=false creative=true"), tim);
        assertEquals(tntHeld, status(tnt));
        assertTrue(status(fireball).contains("pos 2.00 70.00 2.00 motion 0.00 0.00 0.00"));
        // The player who stopped time is not slowed.
        assertFalse(status("Player").contains("slowness"));
        // While frozen, a hostile-category sound is dropped but a player sound still plays.
        assertFalse(Game.run("sound minecraft:entity.zombie.ambient hostile").contains("[sound]"));
        assertTrue(Game.run("sound minecraft:entity.player.hurt players").contains("client plays"));

        String off = Game.run("press time", "tick 2");
        assertTrue(off.contains("[sound] client plays compoundv:slow_stop") && off.contains("PacketSyncPowers sent to Tim"), off);
        assertFalse(PowerManager.isTimeSlow(Game.client().field_71439_g));
        assertTrue(status(zombie).contains("AI on"));
        assertFalse(status(tnt).equals(tntHeld));
        assertTrue(Game.run("sound minecraft:entity.zombie.ambient hostile").contains("client plays"));

        // Logging out ends time stop: Tim is told, the flag is cleared, the TNT's fuse burns again and mobs
        // get their AI back.
        Game.run("press time", "tick 2");
        tntHeld = status(tnt);
        String out = Game.run("leave Player", "tick");
        assertTrue(out.contains("PacketSyncPowers sent to Tim"), out);
        assertFalse(status(tnt).equals(tntHeld));
        assertTrue(status(zombie).contains("AI on"));
        Game.run("join Player");
        assertFalse(PowerManager.isTimeSlow(Game.player("Player")));

        // Losing V ends it too, and the frozen mobs get their AI back.
        Game.run("/compound Player V true", "tick", "press time", "tick 2", "/compound Player V false", "tick");
        assertTrue(status(zombie).contains("AI on"));
    }

    @Test
    void creeperFuseResumesAndArrowsFlyOnWhenTimeRunsAgain() {
        // A player in the nether keeps it ticking; that does not end the freeze here.
        Game.run("/compound Player V true", "join Nia", "dimension Nia -1");
        String creeper = spawn("creeper 3 64 0 ignited");
        // The creeper burns five fuse ticks before the freeze.
        Game.run("tick 5");
        String arrow = spawn("arrow 0 70 5");
        Game.run("motion " + arrow + " 0.5 0 0", "press time", "tick 2");
        String frozen = Game.run("tick 40");
        assertFalse(frozen.contains("[explosion]"), frozen);
        // While frozen, the creeper reports state -1 and fuse 0.
        assertTrue(status(creeper).contains("creeper state -1 fuse 0"), status(creeper));
        String a = status(arrow);
        // A frozen arrow is reported as in ground with no gravity.
        assertTrue(a.contains("inGround noGravity"), a);

        Game.run("press time", "tick");
        // Fuse 6, not 1, one tick after the resume shows that the fuse burned before the stop was
        // kept, not started over.
        assertTrue(status(creeper).contains("creeper state 1 fuse 6"), status(creeper));
        Game.run("tick");
        String flying = status(arrow);
        // The text between "pos" and "motion" is the frozen position. The flying arrow must no
        // longer show it.
        assertTrue(flying.endsWith("flying\n") && !flying.contains(a.substring(a.indexOf("pos"), a.indexOf("motion"))), a + flying);
        assertTrue(Game.run("tick 30").contains("[explosion]"));
    }

    @Test
    void mobAttacksAreCancelledOnlyWhileTimeIsStopped() {
        Game.run("/compound Player V true", "join Mia 6 64 6", "tick");
        String zombie = spawn("zombie 8 64 8");
        Game.run("press time", "tick 2");
        // The zombie's hit is cancelled while a player's hit goes through: health goes 20 to 16.
        assertTrue(Game.run("damage Mia 4 " + zombie).contains("attack by mob cancelled"));
        assertTrue(status("Mia").contains("health 20.0"));
        Game.run("damage Mia 4 Player");
        assertTrue(status("Mia").contains("health 16.0"));

        // The 25 ticks let Mia's damage cooldown from the last hit run out. Otherwise an equal
        // 4-point hit would not land, and health could not reach 12.
        Game.run("press time", "tick 25", "damage Mia 4 " + zombie);
        assertTrue(status("Mia").contains("health 12.0"), status("Mia"));
    }
}
