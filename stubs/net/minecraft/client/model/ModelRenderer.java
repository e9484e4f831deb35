// Stand-in for Minecraft's ModelRenderer
package net.minecraft.client.model;

public class ModelRenderer {

    // postRender: would move the GL matrix to this part; nothing without a display.
    public void func_78794_c(float scale) {
    }
}
