// Stand-in for Minecraft's CreativeTabs
package net.minecraft.creativetab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.item.ItemStack;

public abstract class CreativeTabs {

    private static final List<CreativeTabs> TABS = new ArrayList<>();

    private final String label;

    public CreativeTabs(String label) {
        this.label = label;
        TABS.add(this);
    }

    // Icon of the tab.
    public abstract ItemStack func_78016_d();

    public String func_78015_f() {
        return label;
    }

    // Every tab created so far.
    public static List<CreativeTabs> all() {
        return Collections.unmodifiableList(TABS);
    }
}
