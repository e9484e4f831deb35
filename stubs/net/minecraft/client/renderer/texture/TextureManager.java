// Stand-in for Minecraft's TextureManager
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {

    // getDynamicTextureLocation
    public ResourceLocation func_110578_a(String name, DynamicTexture texture) {
        return new ResourceLocation("minecraft", "dynamic/" + name + "_1");
    }

    // bindTexture: no GL here.
    public void func_110577_a(ResourceLocation location) {
    }
}
