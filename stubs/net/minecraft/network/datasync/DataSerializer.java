// Stand-in for Minecraft's DataSerializer
package net.minecraft.network.datasync;

// Names the value type of a DataParameter; nothing is written to a wire in the stand-in.
public interface DataSerializer<T> {
}
