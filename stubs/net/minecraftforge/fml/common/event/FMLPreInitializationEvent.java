// Stand-in for Forge's FMLPreInitializationEvent
package net.minecraftforge.fml.common.event;

// Handed to the mod's @Mod.EventHandler for pre-initialization.
public class FMLPreInitializationEvent {
}
