// Stand-in for Minecraft's IRecipe
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public interface IRecipe extends IForgeRegistryEntry<IRecipe> {

    // Whether the grid holds this recipe.
    boolean func_77569_a(InventoryCrafting inv, World world);

    // The crafted stack (a copy of the output).
    ItemStack func_77572_b(InventoryCrafting inv);

    ItemStack func_77571_b();
}
