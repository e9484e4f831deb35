// Stand-in for Minecraft's Items
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

// The vanilla items the mod names, registered under minecraft:<name> when this class loads.
public class Items {

    public static final Item field_151144_bL = register("skull", new Item().func_77655_b("skull"));
    public static final Item field_151156_bN = register("nether_star", new Item().func_77655_b("netherStar"));
    public static final Item field_151131_as = register("water_bucket",
            new Item().func_77655_b("bucketWater").func_77625_d(1));
    public static final Item field_151069_bo = register("glass_bottle", new Item().func_77655_b("glassBottle"));
    public static final Item field_185159_cQ = register("shield", new Item().func_77655_b("shield").func_77625_d(1));

    static {
        // The block items are registered too.
        Object blocks = Blocks.field_150343_Z;
    }

    private Items() {
    }

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(item.setRegistryName("minecraft", name));
        return item;
    }
}
