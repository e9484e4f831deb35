/*
 * Checks the VA beam for the local Player. While the key is held, the beam charges for about 20
 * ticks. It then kills what it hits, strips powers, and blasts the block it reaches. It draws
 * while on and stops when the key is released. The vaAt helper resets Player to VA only, past any
 * cooldown, at a given spot facing +z. The last test checks the client and server cooldowns after
 * a stop.
 */
package com.calretix.compoundv;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calretix.compoundv.common.PowerManager;
import com.calretix.compoundv.network.NetworkHandler;
import com.calretix.compoundv.network.PacketPowerAction;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.jupiter.api.Test;

class VABeamTest {

    /** The local player with VA only, past any beam cooldown, at x z looking along +z. */
    private static void vaAt(int x, int z) {
        // The key is released first to end any beam still on. The 61 ticks wait out the client
        // cooldown that the cooldown test shows.
        Game.run("keyup va_beam", "/compound Player V false", "tick 61", "/compound Player VA true",
                "tp Player " + x + " 64 " + z, "look Player 0 0", "tick");
    }

    private static Entity spawn(String line) {
        String out = Game.run(line);
        // The id is taken from "spawned <kind> #<id>" and looked up in the server player's world.
        int id = Integer.parseInt(out.replaceAll("(?s).*spawned \\w+ #(\\d+).*", "$1"));
        return Game.player("Player").field_70170_p.func_73045_a(id);
    }

    @Test
    void heldBeamChargesThenKillsAndBlastsUntilReleased() {
        vaAt(0, 0);
        Entity zombie = spawn("spawn zombie 0 64 5");
        Entity item = spawn("spawn item 0 64 10");
        // The block sits at z 12, beyond the zombie (z 5) and the item (z 10). After 18 held ticks
        // the start sound has played but nothing has died or exploded.
        String out = Game.run("block 0 65 12", "keydown va_beam", "tick 18");
        assertTrue(out.contains("client plays compoundv:blast_start"), out);
        assertFalse(zombie.field_70128_L);
        assertFalse(out.contains("[explosion]"), out);

        // Two more ticks (20 held) kill the zombie, explode at the block at 0.0 65.2 12.0 and
        // remove the item. The render then has draws.
        out = Game.run("tick 2", "render");
        assertTrue(out.contains("client plays compoundv:blast_loop"), out);
        assertTrue(out.contains("[death] Zombie was struck by a VA beam"), out);
        assertTrue(zombie.field_70128_L);
        assertTrue(out.contains("[explosion] size 4.0 at 0.0 65.2 12.0"), out);
        assertTrue(item.field_70128_L);
        assertFalse(out.contains("[render] frame: 0 draws"), out);

        out = Game.run("keyup va_beam", "tick 2", "render");
        assertTrue(out.contains("client stops compoundv:blast_loop"), out);
        assertTrue(out.contains("[render] frame: 0 draws"), out);
        assertFalse(out.contains("[explosion]"), out);
    }

    @Test
    void beamStripsPowersAndAVHitGrantsGodKilled() {
        vaAt(40, 0);
        // Bob (V2) stands at z 3 and Carl (V) at z 6 on Player's line.
        Game.run("join Bob 40 64 3", "join Carl 40 64 6", "tick", "/compound Bob V2 true", "/compound Carl V true", "tick");
        EntityPlayerMP bob = Game.player("Bob");
        EntityPlayerMP carl = Game.player("Carl");
        String out = Game.run("keydown va_beam", "tick 19");
        assertTrue(bob.field_70128_L);
        assertFalse(PowerManager.hasAnyPower(bob));
        // After 19 ticks only Bob is down. Killing a V2 holder gives no advancement.
        assertFalse(out.contains("god_killed"), out);
        out = Game.run("tick", "keyup va_beam", "tick");
        assertTrue(carl.field_70128_L);
        assertFalse(PowerManager.hasAnyPower(carl));
        // The line is the advancement stub's log format. It shows that killing a V holder
        // completes god_killed.
        assertTrue(out.contains("[advancement] Player has made the advancement [God Killed] (compoundv:god_killed)"), out);
    }

    @Test
    void cooldownAfterAStop() {
        vaAt(-40, 0);
        // Client: the held key counts again only 3 s (61 ticks) after the release.
        Game.run("keydown va_beam", "tick 3", "keyup va_beam", "tick", "keydown va_beam");
        // After the release, 1 + 60 ticks pass with no start packet. Within two more ticks the
        // beam starts.
        String out = Game.run("tick 60");
        assertFalse(out.contains("PacketPowerAction"), out);
        out = Game.run("tick 2");
        assertTrue(out.contains("client plays compoundv:blast_start"), out);

        // Server: a start 59 ticks after a stop is refused, one 60 ticks after is taken.
        Game.run("keyup va_beam", "tick");
        // A stop comes after "keyup" and a tick. With 58 more ticks, the start is sent 59 ticks
        // later and refused. The confirming tick makes the next start 60 ticks after the stop, and
        // it is taken.
        assertFalse(startAfter(58), "59 ticks");
        assertTrue(startAfter(0), "60 ticks");
        // The stop packet and a tick leave the beam off after the test.
        NetworkHandler.NETWORK.sendToServer(new PacketPowerAction(PacketPowerAction.VA_BEAM_STOP));
        Game.run("tick");
    }

    private static boolean startAfter(int ticks) {
        Game.run("tick " + ticks);
        NetworkHandler.NETWORK.sendToServer(new PacketPowerAction(PacketPowerAction.VA_BEAM_START));
        // A taken start is seen by a slowness effect in the tick's output.
        return Game.run("tick").contains("gets slowness");
    }
}
