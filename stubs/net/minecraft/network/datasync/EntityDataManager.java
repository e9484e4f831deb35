// Stand-in for Minecraft's EntityDataManager
package net.minecraft.network.datasync;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;

// The registered data values of one entity. Get or set of a parameter that was not registered throws.
public class EntityDataManager {
    private static int nextId;

    private final Entity owner;
    private final Map<DataParameter<?>, Object> values = new HashMap<DataParameter<?>, Object>();

    public EntityDataManager(Entity owner) {
        this.owner = owner;
    }

    // createKey
    public static synchronized <T> DataParameter<T> func_187226_a(Class<? extends Entity> clazz, DataSerializer<T> serializer) {
        return new DataParameter<T>(nextId++, serializer);
    }

    // register: the default value. A second registration of the same parameter keeps the current value.
    public <T> void func_187214_a(DataParameter<T> key, T value) {
        if (!values.containsKey(key)) {
            values.put(key, value);
        }
    }

    // get
    @SuppressWarnings("unchecked")
    public <T> T func_187225_a(DataParameter<T> key) {
        check(key);
        return (T) values.get(key);
    }

    // set
    public <T> void func_187227_b(DataParameter<T> key, T value) {
        check(key);
        values.put(key, value);
    }

    private void check(DataParameter<?> key) {
        if (!values.containsKey(key)) {
            throw new IllegalArgumentException("Unregistered data parameter " + key + " of " + owner);
        }
    }
}
