// Stand-in for Minecraft's Blocks
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

// The vanilla blocks the mod names; each ItemBlock is registered under minecraft:<name> when this class loads.
public class Blocks {

    public static final Block field_150380_bt = register("dragon_egg", "dragonEgg");
    public static final Block field_150343_Z = register("obsidian", "obsidian");
    public static final Block field_150340_R = register("gold_block", "blockGold");

    private Blocks() {
    }

    private static Block register(String name, String unlocalizedName) {
        Block block = new Block();
        Item item = new ItemBlock(block).func_77655_b(unlocalizedName);
        ForgeRegistries.ITEMS.register(item.setRegistryName("minecraft", name));
        return block;
    }
}
