// Stand-in for Forge's ShapelessOreRecipe
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class ShapelessOreRecipe extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {

    private final ResourceLocation group;
    private final ItemStack output;
    private final List<Object> ingredients;

    // Each ingredient an Item, Block or ItemStack.
    public ShapelessOreRecipe(ResourceLocation group, ItemStack result, Object... ingredients) {
        this.group = group;
        this.output = result.func_77946_l();
        this.ingredients = new ArrayList<>(Arrays.asList(ingredients));
    }

    // Each ingredient exactly once, nothing else in the grid.
    @Override
    public boolean func_77569_a(InventoryCrafting inv, World world) {
        List<ItemStack> stacks = new ArrayList<>();
        int size = inv.func_174922_i() * inv.func_174923_h();
        for (int i = 0; i < size; i++) {
            ItemStack stack = inv.func_70301_a(i);
            if (!stack.func_190926_b()) {
                stacks.add(stack);
            }
        }
        if (stacks.size() != ingredients.size()) {
            return false;
        }
        return assign(stacks, new boolean[ingredients.size()], 0);
    }

    // Gives each stack a distinct ingredient, trying every choice.
    private boolean assign(List<ItemStack> stacks, boolean[] used, int index) {
        if (index == stacks.size()) {
            return true;
        }
        for (int i = 0; i < ingredients.size(); i++) {
            // Ingredients are checked through ShapedOreRecipe.matches, so an ore dictionary name
            // never matches here, unlike in Forge, where it stands for the items registered under
            // it.
            if (!used[i] && ShapedOreRecipe.matches(ingredients.get(i), stacks.get(index))) {
                used[i] = true;
                if (assign(stacks, used, index + 1)) {
                    return true;
                }
                used[i] = false;
            }
        }
        return false;
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting inv) {
        return output.func_77946_l();
    }

    @Override
    public ItemStack func_77571_b() {
        return output;
    }
}
