/*
 * Creates the mod's compoundv channel and registers seven message types on it: one handled on the
 * server and six on the client. NETWORK stays null until init runs.
 */
package com.calretix.compoundv.network;

import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Network handler for mod networking
 */
public class NetworkHandler {
    
    public static SimpleNetworkWrapper NETWORK;
    
    public static void init() {
        NETWORK = NetworkRegistry.INSTANCE.newSimpleChannel("compoundv");
        
        // Discriminators follow registration order, 0 for PacketPowerAction up to 6 for
        // PacketGlowingEyes. Both ends must register the same list in the same order, and
        // inserting an entry shifts every later id.
        int id = 0;
        
        // Server-bound packets
        NETWORK.registerMessage(PacketPowerAction.Handler.class, PacketPowerAction.class, id++, Side.SERVER);
        
        // Client-bound packets  
        NETWORK.registerMessage(PacketLaserBeam.Handler.class, PacketLaserBeam.class, id++, Side.CLIENT);
        NETWORK.registerMessage(PacketLaserClear.Handler.class, PacketLaserClear.class, id++, Side.CLIENT);
        NETWORK.registerMessage(PacketSyncPowers.Handler.class, PacketSyncPowers.class, id++, Side.CLIENT);
        NETWORK.registerMessage(PacketCustomSound.Handler.class, PacketCustomSound.class, id++, Side.CLIENT);
        NETWORK.registerMessage(PacketVABeam.Handler.class, PacketVABeam.class, id++, Side.CLIENT);
        NETWORK.registerMessage(PacketGlowingEyes.Handler.class, PacketGlowingEyes.class, id++, Side.CLIENT);
    }
}
