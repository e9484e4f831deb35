// Stand-in for Forge's FMLInitializationEvent
package net.minecraftforge.fml.common.event;

// Handed to the mod's @Mod.EventHandler for initialization.
public class FMLInitializationEvent {
}
