/*
 * Checks the client flight sounds. A loop plays while a V player sprint-flies and stops with the
 * sprint. The sprint key plays a barrier sound at most once per 30 ticks. Without V flight,
 * neither sound plays.
 */
package com.calretix.compoundv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FlightSoundTest {

    private static final String BARRIER = "client plays compoundv:flight_barrier";

    @Test
    void sprintFlightLoopsAndSprintKeyHitsTheBarrier() {
        // V is removed and granted again between ticks, so the test starts from a fresh grant
        // whatever state earlier tests left.
        Game.run("/compound Player V false", "tick", "/compound Player V true", "tick", "fly Player on", "tick");
        String out = Game.run("sprint Player on", "tick");
        assertTrue(out.contains("client plays compoundv:flight_loop"), out);
        out = Game.run("sprint Player off", "tick");
        assertTrue(out.contains("client stops compoundv:flight_loop"), out);

        // A press plays the barrier; the next ones within 1.5 s (30 ticks) do not.
        out = Game.run("keydown sprint", "tick", "keyup sprint", "tick", "tick 27", "keydown sprint", "tick", "keyup sprint", "tick");
        // The second keydown is followed by the 30th tick counted from the first press, still
        // inside the window. Splitting with limit -1 gives one more part than there are matches.
        assertEquals(1, out.split(BARRIER, -1).length - 1, out);
        // Two more ticks take the gap past 30, so the barrier plays again.
        out = Game.run("keydown sprint", "tick", "keyup sprint", "tick");
        assertTrue(out.contains(BARRIER), out);
    }

    @Test
    void noFlightSoundsWithoutVFlight() {
        // 40 ticks exceed the 30 tick barrier window; creative mode gives flight without V.
        Game.run("/compound Player V false", "tick 40", "creative Player on", "tick", "fly Player on", "tick");
        String out = Game.run("sprint Player on", "tick", "keydown sprint", "tick", "keyup sprint", "sprint Player off", "tick");
        assertFalse(out.contains("flight_"), out);

        // V without flying gives no flight sounds either.
        Game.run("creative Player off", "/compound Player V true", "tick 40");
        out = Game.run("sprint Player on", "tick", "keydown sprint", "tick", "keyup sprint", "sprint Player off", "tick");
        assertFalse(out.contains("flight_"), out);
    }
}
