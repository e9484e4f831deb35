/*
 * Entry point that Forge loads, and it requires the mobends mod to be present. During
 * pre-initialisation it sets up networking, registers the shared event handler and then hands off
 * to the side-specific proxy. It forwards initialisation to the same proxy and registers the
 * compound command each time a server starts.
 */
package com.calretix.compoundv;

import com.calretix.compoundv.command.CommandCompound;
import com.calretix.compoundv.common.CommonEvents;
import com.calretix.compoundv.common.CommonProxy;
import com.calretix.compoundv.network.NetworkHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

@Mod(
    modid = CompoundVMod.MODID,
    name = CompoundVMod.NAME,
    version = CompoundVMod.VERSION,
    dependencies = "required-after:mobends",
    acceptedMinecraftVersions = "[1.12.2]"
)
public class CompoundVMod {
    
    public static final String MODID = "compoundv";
    public static final String NAME = "Compound V Superpowers";
    public static final String VERSION = "1.0.0";
    
    @Mod.Instance(MODID)
    public static CompoundVMod instance;
    
    /**
     * Forge fills this with ClientProxy on the client and CommonProxy on a dedicated server, so
     * the calls to proxy below run side-specific code.
     */
    @SidedProxy(
        clientSide = "com.calretix.compoundv.client.ClientProxy",
        serverSide = "com.calretix.compoundv.common.CommonProxy"
    )
    public static CommonProxy proxy;
    
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // The network setup runs before the proxy's pre-initialisation, so anything the proxy does
        // in preInit can already use NetworkHandler.
        NetworkHandler.init();
        
        MinecraftForge.EVENT_BUS.register(new CommonEvents());
        
        proxy.preInit(event);
    }
    
    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        proxy.init(event);
    }
    
    
    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        // Called for every server start, including each integrated-server session, so the command
        // is registered again on each new server.
        event.registerServerCommand(new CommandCompound());
    }
}
