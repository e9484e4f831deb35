// Stand-in for Minecraft's BufferBuilder
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;

// Counts the vertices between begin and the tessellator's draw.
public class BufferBuilder {

    private boolean building;
    private int mode;
    private int vertices;
    // The first vertex's color, if the vertices have one.
    private float[] color;

    // begin
    public void func_181668_a(int mode, VertexFormat format) {
        if (building) {
            throw new IllegalStateException("Already building!");
        }
        building = true;
        this.mode = mode;
        this.vertices = 0;
        this.color = null;
    }

    // pos
    public BufferBuilder func_181662_b(double x, double y, double z) {
        return this;
    }

    // tex
    public BufferBuilder func_187315_a(double u, double v) {
        return this;
    }

    // color
    public BufferBuilder func_181666_a(float r, float g, float b, float a) {
        if (color == null) color = new float[] {r, g, b, a};
        return this;
    }

    // endVertex
    public void func_181675_d() {
        vertices++;
    }

    // The first vertex's color {r, g, b, a} of the batch last finished, or null.
    float[] color() {
        return color;
    }

    // Ends the current batch; returns {mode, vertex count}.
    int[] finish() {
        if (!building) {
            throw new IllegalStateException("Not building!");
        }
        building = false;
        return new int[] {mode, vertices};
    }
}
