// Stand-in for Minecraft's ModelPlayer
package net.minecraft.client.model;

public class ModelPlayer {

    // bipedHead
    public ModelRenderer field_78116_c = new ModelRenderer();
}
