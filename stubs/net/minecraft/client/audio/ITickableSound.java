// Stand-in for Minecraft's ITickableSound
package net.minecraft.client.audio;

public interface ITickableSound extends ISound {

    // Called by the sound handler once per client tick while the sound plays.
    void func_73660_a();

    // isDonePlaying: the handler drops the sound once this is true.
    boolean func_147667_k();
}
