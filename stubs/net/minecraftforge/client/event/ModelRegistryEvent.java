// Stand-in for Forge's ModelRegistryEvent
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

// Posted once at load, when mods set their item models.
public class ModelRegistryEvent extends Event {
}
