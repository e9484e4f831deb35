/*
 * Defines the mod's one creative tab, built once as INSTANCE with the label key "compoundv.main";
 * its client-only override returns a new ItemStack of ModItems.ADV_ICON_VOUGHT.
 */
package com.calretix.compoundv.init;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class CompoundVTab extends CreativeTabs {

    public static final CompoundVTab INSTANCE = new CompoundVTab();

    private CompoundVTab() {
        super("compoundv.main");
    }

    @SideOnly(Side.CLIENT)
    @Override
    public ItemStack func_78016_d() {
        return new ItemStack(ModItems.ADV_ICON_VOUGHT);
    }
}
