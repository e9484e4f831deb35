package com.calretix.compoundv.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.util.ResourceLocation;

/**
 * Provides a 1x1 white dynamic texture, so that textured geometry drawn with it
 * shows exactly the vertex color (vertex_color * white = vertex_color).
 */
public class ShaderBypassHelper {

    /**
     * Stays null until the first init or getWhiteTexture call.
     */
    private static ResourceLocation whiteTexture;

    public static void init() {
        // Only the first call creates and registers "compoundv_white"; later calls reuse it.
        if (whiteTexture == null) {
            DynamicTexture tex = new DynamicTexture(1, 1);
            // All bits set gives opaque white.
            tex.func_110565_c()[0] = 0xFFFFFFFF;
            tex.func_110564_a();
            whiteTexture = Minecraft.func_71410_x().func_110434_K()
                    .func_110578_a("compoundv_white", tex);
        }
    }

    public static ResourceLocation getWhiteTexture() {
        init();
        return whiteTexture;
    }
}
