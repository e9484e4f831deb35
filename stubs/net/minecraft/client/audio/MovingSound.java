// Stand-in for Minecraft's MovingSound
package net.minecraft.client.audio;

import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public abstract class MovingSound extends PositionedSound implements ITickableSound {

    // donePlaying
    protected boolean field_147668_j;

    protected MovingSound(SoundEvent event, SoundCategory category) {
        super(event, category);
    }

    @Override
    public boolean func_147667_k() {
        return field_147668_j;
    }
}
