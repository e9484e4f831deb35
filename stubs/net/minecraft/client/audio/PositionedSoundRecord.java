// Stand-in for Minecraft's PositionedSoundRecord
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;

/**
 * Only the ResourceLocation constructor is kept; Minecraft's class can also be built from a
 * SoundEvent and has static factories such as getMasterRecord.
 */
public class PositionedSoundRecord extends PositionedSound {

    public PositionedSoundRecord(ResourceLocation location, SoundCategory category, float volume, float pitch,
                                 boolean repeat, int repeatDelay, ISound.AttenuationType attenuation,
                                 float x, float y, float z) {
        super(location, category);
        this.field_147662_b = volume;
        this.field_147663_c = pitch;
        this.field_147659_g = repeat;
        this.field_147665_h = repeatDelay;
        this.field_147666_i = attenuation;
        this.field_147660_d = x;
        this.field_147661_e = y;
        this.field_147658_f = z;
    }
}
