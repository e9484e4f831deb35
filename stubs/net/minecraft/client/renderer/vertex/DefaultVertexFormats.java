// Stand-in for Minecraft's DefaultVertexFormats
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {

    // POSITION
    public static final VertexFormat field_181705_e = new VertexFormat();
    // POSITION_TEX_COLOR
    public static final VertexFormat field_181709_i = new VertexFormat();
}
