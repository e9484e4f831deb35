// Stand-in for Minecraft's PositionedSound
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public abstract class PositionedSound implements ISound {

    protected ResourceLocation field_147664_a;
    protected SoundCategory category;
    /**
     * Volume and pitch are stored, but no getter returns them, unlike Minecraft's getVolume and
     * getPitch.
     */
    protected float field_147662_b = 1.0F;
    protected float field_147663_c = 1.0F;
    protected float field_147660_d;
    protected float field_147661_e;
    protected float field_147658_f;
    protected boolean field_147659_g;
    protected int field_147665_h;
    protected ISound.AttenuationType field_147666_i = ISound.AttenuationType.LINEAR;

    protected PositionedSound(SoundEvent event, SoundCategory category) {
        this(event.func_187503_a(), category);
    }

    protected PositionedSound(ResourceLocation location, SoundCategory category) {
        this.field_147664_a = location;
        this.category = category;
    }

    @Override
    public ResourceLocation func_147650_b() {
        return field_147664_a;
    }

    @Override
    public SoundCategory func_184365_d() {
        return category;
    }

    @Override
    public boolean func_147657_c() {
        return field_147659_g;
    }

    @Override
    public float func_147649_g() {
        return field_147660_d;
    }

    @Override
    public float func_147654_h() {
        return field_147661_e;
    }

    @Override
    public float func_147651_i() {
        return field_147658_f;
    }
}
