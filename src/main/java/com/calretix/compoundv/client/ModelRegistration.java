/*
 * Maps each mod item, at metadata 0, to an inventory model in the compoundv namespace whose path
 * repeats the item's name. This happens when the client fires the model registry event. Forge
 * finds the class through its EventBusSubscriber annotation, which limits it to the client side,
 * so no instance is made and the method is static.
 */
package com.calretix.compoundv.client;

import com.calretix.compoundv.init.ModItems;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

@Mod.EventBusSubscriber(modid = "compoundv", value = Side.CLIENT)
public class ModelRegistration {

    /**
     * Each call reads its item from ModItems at the moment the event fires.
     */
    @SubscribeEvent
    public static void registerModels(ModelRegistryEvent event) {
        // Other metadata values of these items get no mapping here, so a new item needs its own
        // line with a matching compoundv model.
        ModelLoader.setCustomModelResourceLocation(ModItems.COMPOUND_V, 0,
                new ModelResourceLocation("compoundv:compound_v", "inventory"));
        ModelLoader.setCustomModelResourceLocation(ModItems.COMPOUND_V2, 0,
                new ModelResourceLocation("compoundv:compound_v2", "inventory"));
        ModelLoader.setCustomModelResourceLocation(ModItems.COMPOUND_VR, 0,
                new ModelResourceLocation("compoundv:compound_vr", "inventory"));
        ModelLoader.setCustomModelResourceLocation(ModItems.COMPOUND_VA, 0,
                new ModelResourceLocation("compoundv:compound_va", "inventory"));
        ModelLoader.setCustomModelResourceLocation(ModItems.ANTI_V, 0,
                new ModelResourceLocation("compoundv:anti_v", "inventory"));
        ModelLoader.setCustomModelResourceLocation(ModItems.COMPOUND_V_SHIELD, 0,
                new ModelResourceLocation("compoundv:compound_v_shield", "inventory"));
        ModelLoader.setCustomModelResourceLocation(ModItems.ADV_ICON_VOUGHT, 0,
                new ModelResourceLocation("compoundv:adv_icon_vought", "inventory"));
        ModelLoader.setCustomModelResourceLocation(ModItems.ADV_ICON_GOD, 0,
                new ModelResourceLocation("compoundv:adv_icon_god", "inventory"));
        ModelLoader.setCustomModelResourceLocation(ModItems.ADV_ICON_VA, 0,
                new ModelResourceLocation("compoundv:adv_icon_va", "inventory"));
        ModelLoader.setCustomModelResourceLocation(ModItems.ADV_ICON_GOD_DYE, 0,
                new ModelResourceLocation("compoundv:adv_icon_god_dye", "inventory"));
    }
}
