/*
 * Client proxy whose init creates seven key bindings in the key.categories.compoundv category and
 * registers each with ClientRegistry. It then calls ShaderBypassHelper.init() and registers a new
 * ClientEvents on the Forge event bus; preInit does nothing.
 */
package com.calretix.compoundv.client;

import com.calretix.compoundv.common.CommonProxy;

import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.lwjgl.input.Keyboard;

public class ClientProxy extends CommonProxy {

    /**
     * Public and static so other client code can read them; all seven are null until init assigns
     * them.
     */
    public static KeyBinding laserKey;
    public static KeyBinding timeKey;
    public static KeyBinding visionKey;
    public static KeyBinding eyesKey;
    public static KeyBinding hyperSprintKey;
    public static KeyBinding vaBeamKey;
    public static KeyBinding hardLandKey;

    @Override
    public void preInit(FMLPreInitializationEvent event) {
    }

    @Override
    public void init(FMLInitializationEvent event) {
        // Default keys are R, G, X, V, C, B and L; the first argument is the translation key shown
        // in the controls menu.
        laserKey = new KeyBinding("key.compoundv.laser", Keyboard.KEY_R, "key.categories.compoundv");
        timeKey = new KeyBinding("key.compoundv.time", Keyboard.KEY_G, "key.categories.compoundv");
        visionKey = new KeyBinding("key.compoundv.vision", Keyboard.KEY_X, "key.categories.compoundv");
        eyesKey = new KeyBinding("key.compoundv.eyes", Keyboard.KEY_V, "key.categories.compoundv");
        hyperSprintKey = new KeyBinding("key.compoundv.hypersprint", Keyboard.KEY_C, "key.categories.compoundv");
        vaBeamKey = new KeyBinding("key.compoundv.va_beam", Keyboard.KEY_B, "key.categories.compoundv");
        hardLandKey = new KeyBinding("key.compoundv.hardland", Keyboard.KEY_L, "key.categories.compoundv");
        ClientRegistry.registerKeyBinding(laserKey);
        ClientRegistry.registerKeyBinding(timeKey);
        ClientRegistry.registerKeyBinding(visionKey);
        ClientRegistry.registerKeyBinding(eyesKey);
        ClientRegistry.registerKeyBinding(hyperSprintKey);
        ClientRegistry.registerKeyBinding(vaBeamKey);
        ClientRegistry.registerKeyBinding(hardLandKey);
        // Initialize the shader bypass helper
        ShaderBypassHelper.init();

        // Each init call creates and registers one new ClientEvents instance.
        ClientEvents clientEvents = new ClientEvents();
        MinecraftForge.EVENT_BUS.register(clientEvents);
    }
}
