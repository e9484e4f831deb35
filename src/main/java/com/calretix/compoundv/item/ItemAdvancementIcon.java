/*
 * An item with no behaviour of its own, registered under the compoundv domain by the given name.
 */
package com.calretix.compoundv.item;

import net.minecraft.item.Item;

/**
 * Simple item used as advancement icons
 */
public class ItemAdvancementIcon extends Item {

    public ItemAdvancementIcon(String name) {
        super();
        this.setRegistryName("compoundv", name);
        this.func_77655_b("compoundv." + name);
    }
}
