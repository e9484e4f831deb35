// Stand-in for Minecraft's DataSerializers
package net.minecraft.network.datasync;

public final class DataSerializers {
    // BOOLEAN
    public static final DataSerializer<Boolean> field_187198_h = new DataSerializer<Boolean>() {};

    private DataSerializers() {}
}
