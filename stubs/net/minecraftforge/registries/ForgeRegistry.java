// Stand-in for Forge's ForgeRegistry
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

// Entries by registry name, in registration order.
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Class<V> type;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<ResourceLocation, V>();

    public ForgeRegistry(Class<V> type) {
        this.type = type;
    }

    @Override
    public void register(V value) {
        if (!(value instanceof IForgeRegistryEntry)) {
            throw new IllegalArgumentException("Not a registry entry: " + value);
        }
        ResourceLocation name = ((IForgeRegistryEntry<?>) value).getRegistryName();
        if (name == null) {
            throw new IllegalArgumentException("Cannot register " + value + " without a registry name");
        }
        if (entries.containsKey(name)) {
            throw new IllegalArgumentException("The name " + name + " is already registered in the "
                    + type.getSimpleName() + " registry");
        }
        entries.put(name, value);
    }

    @Override
    public V getValue(ResourceLocation key) {
        // A missing key gives null in this stub, unlike Forge's registry, which returns its
        // default value when one is set.
        return entries.get(key);
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return entries.containsKey(key);
    }

    @Override
    public Collection<V> getValues() {
        return Collections.unmodifiableCollection(entries.values());
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(entries.keySet());
    }

    @Override
    public Class<V> getRegistrySuperType() {
        return type;
    }
}
