// Stand-in for Minecraft's SoundEvent
package net.minecraft.util;

import net.minecraftforge.registries.IForgeRegistryEntry;

// A sound by its location; registered in ForgeRegistries.SOUND_EVENTS.
public class SoundEvent extends IForgeRegistryEntry.Impl<SoundEvent> {
    private final ResourceLocation location;

    public SoundEvent(ResourceLocation location) {
        this.location = location;
    }

    // getSoundName
    public ResourceLocation func_187503_a() {
        return location;
    }

    @Override
    public String toString() {
        return location.toString();
    }
}
