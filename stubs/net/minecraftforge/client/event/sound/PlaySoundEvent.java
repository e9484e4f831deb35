// Stand-in for Forge's PlaySoundEvent
package net.minecraftforge.client.event.sound;

import net.minecraft.client.audio.ISound;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PlaySoundEvent extends Event {

    private final String name;
    private final ISound sound;
    private ISound result;

    public PlaySoundEvent(ISound sound) {
        // The name keeps the namespace here; Forge uses only the location's path.
        this(String.valueOf(sound.func_147650_b()), sound);
    }

    public PlaySoundEvent(String name, ISound sound) {
        this.name = name;
        this.sound = sound;
        this.result = sound;
    }

    public String getName() {
        return name;
    }

    public ISound getSound() {
        return sound;
    }

    public ISound getResultSound() {
        return result;
    }

    public void setResultSound(ISound result) {
        this.result = result;
    }
}
