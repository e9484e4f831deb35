// Stand-in for Minecraft's TextureManager
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.FMLLog;

public class TextureManager {

    // getDynamicTextureLocation
    public ResourceLocation func_110578_a(String name, DynamicTexture texture) {
        // The suffix is always _1, while Minecraft counts it up per name.
        ResourceLocation location = new ResourceLocation("minecraft", "dynamic/" + name + "_1");
        FMLLog.log("load", "dynamic texture " + location);
        return location;
    }

    // bindTexture: no GL here.
    public void func_110577_a(ResourceLocation location) {
    }
}
