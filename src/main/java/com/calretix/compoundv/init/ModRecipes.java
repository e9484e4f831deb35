/*
 * Registers five crafting recipes when Forge fires the recipe registry event, all in one shared
 * recipe group. Four are shaped 3x3 rings: one ingredient fills the eight outer slots and another
 * takes the center. The Anti-V recipe is shapeless, so its three ingredients may lie anywhere in
 * the grid. Each recipe is given its own registry name before being registered, and the Compound
 * VA recipe uses the mod's own COMPOUND_V item as an ingredient.
 */
package com.calretix.compoundv.init;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;

/**
 * Registers crafting recipes for Compound V power items.
 */
@Mod.EventBusSubscriber(modid = "compoundv")
public class ModRecipes {

    /**
     * Found through the class's EventBusSubscriber annotation, so it must stay static.
     */
    @SubscribeEvent
    public static void registerRecipes(RegistryEvent.Register<IRecipe> event) {
        // Every recipe below passes this same group, which joins them under one group key.
        ResourceLocation group = new ResourceLocation("compoundv", "crafting");

        // Compound V: 8 of one item (meta 5) around a center item
        ShapedOreRecipe recipeV = new ShapedOreRecipe(
                group, new ItemStack(ModItems.COMPOUND_V),
                "DDD", "DED", "DDD",
                'D', new ItemStack(Items.field_151144_bL, 1, 5),
                'E', Blocks.field_150380_bt);
        // Each registry entry needs a unique name, so every recipe sets its own before register is
        // called. Using an ItemStack with metadata 5 for 'D' limits that slot to that one variant
        // of the item.
        recipeV.setRegistryName(new ResourceLocation("compoundv", "compound_v_recipe"));
        event.getRegistry().register(recipeV);

        // Compound VR: 8 blocks around a center item
        ShapedOreRecipe recipeVR = new ShapedOreRecipe(
                group, new ItemStack(ModItems.COMPOUND_VR),
                "OOO", "ONO", "OOO",
                'O', Blocks.field_150343_Z,
                'N', Items.field_151156_bN);
        // In the pattern "OOO","ONO","OOO", 'O' fills eight slots and 'N' the single center, so
        // one craft uses eight blocks and one item to make one Compound VR.
        recipeVR.setRegistryName(new ResourceLocation("compoundv", "compound_vr_recipe"));
        event.getRegistry().register(recipeVR);

        // Anti-V: shapeless, three ingredients
        ShapelessOreRecipe recipeAntiV = new ShapelessOreRecipe(
                group, new ItemStack(ModItems.ANTI_V),
                Items.field_151131_as, new ItemStack(Items.field_151144_bL, 1, 1), Items.field_151069_bo);
        // The middle ingredient is an ItemStack, so only metadata 1 of that item matches; the
        // other two ingredients are passed as plain items.
        recipeAntiV.setRegistryName(new ResourceLocation("compoundv", "anti_v_recipe"));
        event.getRegistry().register(recipeAntiV);

        // Compound V Shield: 8 blocks around a center item
        ShapedOreRecipe recipeShield = new ShapedOreRecipe(
                group, new ItemStack(ModItems.COMPOUND_V_SHIELD),
                "GGG", "GSG", "GGG",
                'G', Blocks.field_150340_R,
                'S', Items.field_185159_cQ);
        // Same ring layout as above: eight 'G' blocks around one 'S' item give one shield.
        recipeShield.setRegistryName(new ResourceLocation("compoundv", "compound_v_shield_recipe"));
        event.getRegistry().register(recipeShield);

        // Compound VA: 8 items around a center Compound V
        ShapedOreRecipe recipeVA = new ShapedOreRecipe(
                group, new ItemStack(ModItems.COMPOUND_VA),
                "NNN", "NCN", "NNN",
                'N', Items.field_151156_bN,
                'C', ModItems.COMPOUND_V); // center: Compound V
        // Ingredient 'C' is the mod's own COMPOUND_V, so each Compound VA uses up one crafted
        // Compound V plus eight 'N' items.
        recipeVA.setRegistryName(new ResourceLocation("compoundv", "compound_va_recipe"));
        event.getRegistry().register(recipeVA);
    }
}
