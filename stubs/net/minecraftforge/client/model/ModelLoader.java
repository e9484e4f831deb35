// Stand-in for Forge's ModelLoader
package net.minecraftforge.client.model;

import java.net.URL;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraftforge.fml.common.FMLLog;

public class ModelLoader {

    private static int found;
    private static int missing;

    // Checks that the item model file exists on the classpath.
    public static void setCustomModelResourceLocation(Item item, int meta, ModelResourceLocation location) {
        // Only checks for the item JSON and counts it; Forge instead records this model for the
        // item and metadata.
        String id = location.toString();
        int hash = id.indexOf('#');
        if (hash >= 0) {
            id = id.substring(0, hash);
        }
        int colon = id.indexOf(':');
        String file = "assets/" + id.substring(0, colon) + "/models/item/" + id.substring(colon + 1) + ".json";
        URL url = ModelLoader.class.getClassLoader().getResource(file);
        if (url != null) {
            found++;
            FMLLog.log("model", location + " found");
        } else {
            missing++;
            FMLLog.log("model", location + " missing");
        }
    }

    // Host
    public static int found() {
        return found;
    }

    // Host
    public static int missing() {
        return missing;
    }
}
