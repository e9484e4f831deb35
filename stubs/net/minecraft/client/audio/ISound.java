// Stand-in for Minecraft's ISound
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;

/**
 * Declares fewer members than Minecraft's ISound.
 */
public interface ISound {

    ResourceLocation func_147650_b();

    SoundCategory func_184365_d();

    // Whether the sound loops.
    boolean func_147657_c();

    float func_147649_g();

    float func_147654_h();

    float func_147651_i();

    enum AttenuationType {
        NONE,
        LINEAR
    }
}
