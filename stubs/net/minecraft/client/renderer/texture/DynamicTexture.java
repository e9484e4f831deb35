// Stand-in for Minecraft's DynamicTexture
package net.minecraft.client.renderer.texture;

public class DynamicTexture {

    private final int[] data;

    public DynamicTexture(int width, int height) {
        this.data = new int[width * height];
    }

    // getTextureData
    public int[] func_110565_c() {
        return data;
    }

    // updateDynamicTexture: nothing to upload without a display.
    public void func_110564_a() {
    }
}
