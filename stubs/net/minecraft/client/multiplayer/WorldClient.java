// Stand-in for Minecraft's WorldClient
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;

/** The client's copy of one dimension: the server's entities under the same ids and its blocks. */
public class WorldClient extends World {
    private final Minecraft mc;

    public WorldClient(Minecraft mc, int dimension) {
        super(new WorldProvider(dimension), true);
        this.mc = mc;
    }

    @Override
    public boolean isSolid(int x, int y, int z) {
        return mc.func_71401_C().func_71218_a(field_73011_w.getDimension()).isSolid(x, y, z);
    }

    @Override
    public void func_184148_a(EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        if (player == mc.field_71439_g) func_184134_a(x, y, z, sound, category, volume, pitch, false);
    }

    @Override
    public void func_184134_a(double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch, boolean distanceDelay) {
        // distanceDelay is ignored and the sound always plays at once, while Minecraft delays
        // distant sounds when it is true.
        mc.func_147118_V().func_147682_a(new PositionedSoundRecord(sound.func_187503_a(), category, volume, pitch, false, 0,
                ISound.AttenuationType.LINEAR, (float) x, (float) y, (float) z));
    }

    /** Host-side: the total time follows the server's. */
    public void setTotalTime(long time) { totalTime = time; }
}
