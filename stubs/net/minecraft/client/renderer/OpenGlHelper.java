// Stand-in for Minecraft's OpenGlHelper
package net.minecraft.client.renderer;

public class OpenGlHelper {

    // lightmapTexUnit
    public static int field_77476_b = 0x84C1;

    // setLightmapTextureCoords: does nothing without a display.
    public static void func_77475_a(int target, float x, float y) {
    }
}
