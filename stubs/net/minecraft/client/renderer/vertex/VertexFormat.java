// Stand-in for Minecraft's VertexFormat
package net.minecraft.client.renderer.vertex;

// Only a marker here: the stand-in counts vertices and keeps no vertex data.
public class VertexFormat {
}
