// Stand-in for Minecraft's ModelResourceLocation
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation {

    private final String variant;

    // location is "namespace:path" ("minecraft" when there is no namespace).
    public ModelResourceLocation(String location, String variant) {
        super(namespaceOf(location), pathOf(location));
        // The variant is kept as given, while Minecraft lowercases it and maps an empty one to
        // normal.
        this.variant = variant;
    }

    @Override
    public String toString() {
        return super.toString() + "#" + variant;
    }

    private static String namespaceOf(String location) {
        int colon = location.indexOf(':');
        return colon < 0 ? "minecraft" : location.substring(0, colon);
    }

    private static String pathOf(String location) {
        return location.substring(location.indexOf(':') + 1);
    }
}
