// Stand-in for Forge's EventPriority
package net.minecraftforge.fml.common.eventhandler;

// Handlers run in this order, HIGHEST first.
public enum EventPriority {
    HIGHEST,
    HIGH,
    NORMAL,
    LOW,
    LOWEST
}
