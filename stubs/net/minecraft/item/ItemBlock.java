// Stand-in for Minecraft's ItemBlock
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemBlock extends Item {

    protected final Block block;

    public ItemBlock(Block block) {
        this.block = block;
        // Maps the block to this item when it is built; in Minecraft that happens at registration.
        BLOCK_TO_ITEM.put(block, this);
    }
}
