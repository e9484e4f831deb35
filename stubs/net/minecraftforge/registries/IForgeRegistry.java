// Stand-in for Forge's IForgeRegistry
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V> {
    // Throws IllegalArgumentException for an entry without a registry name or a name already taken.
    void register(V value);

    V getValue(ResourceLocation key);

    boolean containsKey(ResourceLocation key);

    Collection<V> getValues();

    Set<ResourceLocation> getKeys();

    // The entry type.
    Class<V> getRegistrySuperType();
}
