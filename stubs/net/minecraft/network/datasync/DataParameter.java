// Stand-in for Minecraft's DataParameter
package net.minecraft.network.datasync;

// A key of an entity's data manager; each key made by EntityDataManager.func_187226_a is distinct.
public class DataParameter<T> {
    private final int id;
    private final DataSerializer<T> serializer;

    public DataParameter(int id, DataSerializer<T> serializer) {
        this.id = id;
        this.serializer = serializer;
    }

    @Override
    public String toString() {
        return "DataParameter #" + id;
    }
}
