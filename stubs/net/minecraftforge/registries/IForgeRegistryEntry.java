// Stand-in for Forge's IForgeRegistryEntry
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;

// Something that can be put in a registry under its registry name.
public interface IForgeRegistryEntry<V> {
    V setRegistryName(ResourceLocation name);

    ResourceLocation getRegistryName();

    // Keeps the registry name; the setters return the entry itself so calls can be chained.
    abstract class Impl<V> implements IForgeRegistryEntry<V> {
        private ResourceLocation registryName;

        @SuppressWarnings("unchecked")
        @Override
        public V setRegistryName(ResourceLocation name) {
            this.registryName = name;
            return (V) this;
        }

        public V setRegistryName(String modid, String name) {
            return setRegistryName(new ResourceLocation(modid, name));
        }

        // A name without a namespace gets the loaded mod's id (or "minecraft" before any mod loads).
        public V setRegistryName(String name) {
            if (name.indexOf(':') < 0) {
                String modid = Loader.instance().getModId();
                return setRegistryName(new ResourceLocation(modid == null ? "minecraft" : modid, name));
            }
            return setRegistryName(new ResourceLocation(name));
        }

        @Override
        public ResourceLocation getRegistryName() {
            return registryName;
        }
    }
}
