// Stand-in for Minecraft's Tessellator
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public class Tessellator {

    private static final Tessellator INSTANCE = new Tessellator();

    private final BufferBuilder buffer = new BufferBuilder();
    // Draws since the last takeDraws: {GL mode, vertex count}.
    private final List<int[]> draws = new ArrayList<int[]>();
    // Each draw's first vertex color, or null.
    private final List<float[]> colors = new ArrayList<float[]>();

    // getInstance
    public static Tessellator func_178181_a() {
        return INSTANCE;
    }

    // getBuffer
    public BufferBuilder func_178180_c() {
        return buffer;
    }

    // draw
    public void func_78381_a() {
        draws.add(buffer.finish());
        colors.add(buffer.color());
    }

    // Host: the draws recorded so far, clearing the list.
    public List<int[]> takeDraws() {
        List<int[]> out = new ArrayList<int[]>(draws);
        draws.clear();
        return out;
    }

    // Host: the colors of the draws since the last takeColors, clearing the list.
    public List<float[]> takeColors() {
        List<float[]> out = new ArrayList<float[]>(colors);
        colors.clear();
        return out;
    }
}
