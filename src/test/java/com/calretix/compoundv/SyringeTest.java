/*
 * Checks the four syringes through game commands. A user looks at a hurt, burning target and uses
 * the item. The target is expected to be healed to 20, put out and blinded, and to gain that
 * syringe's power. Its client is expected to hear the syringe sound on the next tick. The shared
 * inject helper does the setup and the common checks for V2, VR and VA. The last test checks that
 * a target that already has any power refuses every syringe.
 */
package com.calretix.compoundv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calretix.compoundv.common.PowerManager;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.jupiter.api.Test;

class SyringeTest {

    @Test
    void compoundVInjectsThePlayerInSightOrTheUser() {
        EntityPlayerMP player = Game.player("Player");
        // Player is damaged and set burning first, so the later checks for 20 health and no fire
        // show what the injection did. Vic faces yaw -90, which is +x, toward Player, and holds
        // two syringes.
        Game.run("join Vic -2 64 0", "damage Player 5", "fire Player 5", "look Vic -90 0", "hold Vic compound_v 2");
        String out = Game.run("use Vic");
        assertTrue(PowerManager.hasPower(player) && player.field_71075_bZ.field_75101_c);
        assertEquals(20.0F, player.func_110143_aJ());
        assertFalse(player.func_70027_ad());
        assertTrue(out.contains(player + " gets blindness x1, 120 ticks"), out);
        // Of the two held syringes one is used, so one is left.
        assertEquals(1, Game.player("Vic").func_184614_ca().func_190916_E());

        // The client copy only learns the power on the next tick. The syringe sound plays on that
        // tick and perevop on the tick after it.
        out = Game.run("tick");
        EntityPlayer client = Game.client().field_71439_g;
        assertTrue(PowerManager.hasPower(client) && client.field_71075_bZ.field_75101_c);
        assertTrue(out.contains("client plays compoundv:syringe") && !out.contains("perevop"), out);
        assertTrue(Game.run("tick").contains("client plays compoundv:perevop"));

        // With no player in sight the user gets it; creative keeps the syringe.
        Game.run("creative Vic on", "look Vic 0 -90", "use Vic");
        assertTrue(PowerManager.hasPower(Game.player("Vic")));
        assertEquals(1, Game.player("Vic").func_184614_ca().func_190916_E());

        // Injected before the client has the player: its sound is skipped, nothing throws.
        Game.run("join Neo 4 64 0", "/compound Neo V true");
        out = Game.run("tick");
        // The client stub logs a task that throws as "error executing task", so no "error" in the
        // output means the skipped sound did not throw.
        assertFalse(out.contains("error"), out);
    }

    @Test
    void compoundV2InjectsV2() {
        assertTrue(PowerManager.hasPowerV2(Game.player(inject("compound_v2", 4, "x2, 140"))));
    }

    @Test
    void compoundVRInjectsVR() {
        assertTrue(PowerManager.hasPowerVR(Game.player(inject("compound_vr", 7, "x2, 140"))));
    }

    @Test
    void compoundVAInjectsVAAndSyncsEveryone() {
        EntityPlayerMP target = Game.player(inject("compound_va", 10, "x2, 140"));
        assertTrue(PowerManager.hasPowerVA(target));
        assertTrue(PowerManager.isClientVA(target.func_145782_y()));
    }

    @Test
    void syringesAreRefusedAndKeptAtAPoweredTarget() {
        Game.run("join Ray 0 64 16", "join Sue 2 64 16", "tick", "look Ray -90 0");
        // Each row pairs a syringe with a different power given to Sue. A refusal in every row
        // shows that any existing power blocks any syringe, not just the matching one.
        String[][] cases = {{"compound_v", "VA"}, {"compound_v2", "V"}, {"compound_vr", "VR"}, {"compound_va", "V2"}};
        for (String[] c : cases) {
            Game.run("/compound Sue " + c[1] + " true", "hold Ray " + c[0] + " 2");
            String out = Game.run("use Ray");
            // After a refusal Ray still holds both syringes and no sound packet is sent.
            assertTrue(out.contains("FAIL, now holds 2x") && !out.contains("PacketCustomSound"), out);
            Game.run("/compound Sue V false");
        }
    }

    /**
     * U{z} at 0 64 z uses the item at the hurt and burning T{z} at 2 64 z; checks the common effects
     * and returns the target's name.
     */
    private static String inject(String item, int z, String blindness) {
        // Names built from z keep each test's pair apart at its own z row.
        String user = "U" + z;
        String name = "T" + z;
        Game.run("join " + user + " 0 64 " + z, "join " + name + " 2 64 " + z, "tick", "damage " + name + " 5", "fire " + name + " 5",
                "look " + user + " -90 0", "hold " + user + " " + item);
        String out = Game.run("use " + user);
        EntityPlayerMP target = Game.player(name);
        assertEquals(20.0F, target.func_110143_aJ());
        assertFalse(target.func_70027_ad());
        // V2, VR and VA all expect level 2 blindness for 140 ticks, while plain V gives level 1
        // for 120.
        assertTrue(out.contains(target + " gets blindness " + blindness + " ticks"), out);
        // The user held a single syringe, so the main hand is empty after use.
        assertTrue(Game.player(user).func_184614_ca().func_190926_b());
        // Only VA sends the power sync to every player: the local Player and both the user and the
        // target.
        if (item.equals("compound_va")) {
            for (String watcher : new String[] {"-> Player", "sent to " + user, "sent to " + name}) {
                assertTrue(out.contains("PacketSyncPowers " + watcher), out);
            }
        }
        assertTrue(Game.run("tick").contains("client plays compoundv:syringe"));
        return name;
    }
}
