// Stand-in for Minecraft's Item
package net.minecraft.item;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {

    // Filled by the ItemBlock constructor.
    static final Map<Block, Item> BLOCK_TO_ITEM = new IdentityHashMap<>();

    private int maxStackSize = 64;
    private String unlocalizedName;
    private CreativeTabs tab;

    public Item() {
    }

    public Item func_77625_d(int size) {
        this.maxStackSize = size;
        return this;
    }

    public Item func_77655_b(String name) {
        this.unlocalizedName = name;
        return this;
    }

    public Item func_77637_a(CreativeTabs tab) {
        this.tab = tab;
        return this;
    }

    public CreativeTabs func_77640_w() {
        return tab;
    }

    public String func_77658_a() {
        return "item." + unlocalizedName;
    }

    // Right-click; does nothing by default.
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        return new ActionResult<>(EnumActionResult.PASS, player.func_184586_b(hand));
    }

    public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag) {
    }

    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.NONE;
    }

    public int func_77626_a(ItemStack stack) {
        return 0;
    }

    public static Item func_150898_a(Block block) {
        // A block with no item gives null here; Minecraft gives air.
        return BLOCK_TO_ITEM.get(block);
    }

    // Item by "namespace:path", or by path under minecraft or any other namespace; null if none.
    public static Item func_111206_d(String name) {
        Object vanilla = Items.field_151144_bL; // loads the vanilla items and blocks
        IForgeRegistry<Item> registry = ForgeRegistries.ITEMS;
        int colon = name.indexOf(':');
        if (colon >= 0) {
            ResourceLocation key = new ResourceLocation(name.substring(0, colon), name.substring(colon + 1));
            return registry.containsKey(key) ? registry.getValue(key) : null;
        }
        ResourceLocation key = new ResourceLocation("minecraft", name);
        if (registry.containsKey(key)) {
            return registry.getValue(key);
        }
        // Unlike Minecraft, a bare name also matches other namespaces, taking the first key the
        // registry lists, and numeric ids are not accepted.
        for (ResourceLocation other : registry.getKeys()) {
            String s = other.toString();
            if (s.substring(s.indexOf(':') + 1).equals(name)) {
                return registry.getValue(other);
            }
        }
        return null;
    }
}
