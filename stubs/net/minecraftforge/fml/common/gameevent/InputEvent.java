// Stand-in for Forge's InputEvent
package net.minecraftforge.fml.common.gameevent;

import net.minecraftforge.fml.common.eventhandler.Event;

public class InputEvent extends Event {
    // Posted on the client after a key press or release.
    public static class KeyInputEvent extends InputEvent {
    }
}
