/*
 * Checks that the network wrapper carries packets intact both ways. A power sync with eight
 * alternating flags goes to the local client and is read back through PowerManager. A vision
 * toggle action goes to the server.
 */
package com.calretix.compoundv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calretix.compoundv.common.PowerManager;
import com.calretix.compoundv.network.NetworkHandler;
import com.calretix.compoundv.network.PacketPowerAction;
import com.calretix.compoundv.network.PacketSyncPowers;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.jupiter.api.Test;

class NetworkTest {

    @Test
    void packetsKeepEveryFieldThroughTheWrapper() {
        EntityPlayerMP server = Game.player("Player");
        EntityPlayer client = Game.client().field_71439_g;
        int id = client.func_145782_y();

        // Alternating values, so a swapped or shifted field shows.
        NetworkHandler.NETWORK.sendTo(new PacketSyncPowers(id, client.func_110124_au(), true, false, true, false, true, false, true, false), server);
        // One tick delivers the packet before the client state is read.
        Game.run("tick");
        assertTrue(PowerManager.hasPower(client));
        assertFalse(PowerManager.hasPowerV2(client));
        assertTrue(PowerManager.hasPowerVR(client));
        assertFalse(PowerManager.hasPowerVA(client));
        // isClientVA, looked up by entity id, also reads false, matching the VA flag.
        assertFalse(PowerManager.isClientVA(id));
        assertTrue(PowerManager.isTimeSlow(client));
        assertFalse(PowerManager.isVisionEnabled(client));
        assertTrue(PowerManager.isGlowingEyesEnabled(client));
        assertFalse(PowerManager.isHyperSprint(client));
        // field_75101_c must be set on the client after the sync.
        assertTrue(client.field_71075_bZ.field_75101_c);

        // One tick after VISION_TOGGLE reaches the server, vision is on for the server player.
        NetworkHandler.NETWORK.sendToServer(new PacketPowerAction(PacketPowerAction.VISION_TOGGLE));
        String out = Game.run("tick");
        assertTrue(PowerManager.isVisionEnabled(server));
        assertEquals(1, out.split("[sound] compoundv:vision_start", -1).length - 1, out);
    }
}
