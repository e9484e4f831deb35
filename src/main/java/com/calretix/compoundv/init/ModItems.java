/*
 * Builds every item of the mod once as static constants and hands them to Forge when the item
 * registry event fires. Each power, antidote and shield item is chained on its new instance with a
 * registry name in the compoundv namespace, a string key via func_77655_b and
 * CompoundVTab.INSTANCE via func_77637_a. The four advancement-icon items are built from their
 * constructor argument alone. The constants are created when the class loads, which happens before
 * registerItems can run.
 */
package com.calretix.compoundv.init;

import com.calretix.compoundv.item.ItemAdvancementIcon;
import com.calretix.compoundv.item.ItemAntiV;
import com.calretix.compoundv.item.ItemCompoundV;
import com.calretix.compoundv.item.ItemCompoundV2;
import com.calretix.compoundv.item.ItemCompoundVA;
import com.calretix.compoundv.item.ItemCompoundVR;
import com.calretix.compoundv.item.ItemCompoundVShield;

import net.minecraft.item.Item;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = "compoundv")
public final class ModItems {

    /**
     * Referencing CompoundVTab.INSTANCE here loads the tab class first; the tab reads
     * ADV_ICON_VOUGHT only when its icon method is called, not while it is being constructed.
     */
    public static final Item COMPOUND_V = new ItemCompoundV()
            .setRegistryName("compoundv", "compound_v")
            .func_77655_b("compoundv.compound_v")
            .func_77637_a(CompoundVTab.INSTANCE);

    // Second power item — Compound V2
    public static final Item COMPOUND_V2 = new ItemCompoundV2()
            .setRegistryName("compoundv", "compound_v2")
            .func_77655_b("compoundv.compound_v2")
            .func_77637_a(CompoundVTab.INSTANCE);

    // Third power item — CompoundVR
    public static final Item COMPOUND_VR = new ItemCompoundVR()
            .setRegistryName("compoundv", "compound_vr")
            .func_77655_b("compoundv.compound_vr")
            .func_77637_a(CompoundVTab.INSTANCE);

    // Fourth power item — CompoundVA
    public static final Item COMPOUND_VA = new ItemCompoundVA()
            .setRegistryName("compoundv", "compound_va")
            .func_77655_b("compoundv.compound_va")
            .func_77637_a(CompoundVTab.INSTANCE);

    // Anti-V antidote item
    public static final Item ANTI_V = new ItemAntiV()
            .setRegistryName("compoundv", "anti_v")
            .func_77655_b("compoundv.anti_v")
            .func_77637_a(CompoundVTab.INSTANCE);

    // Compound V Shield
    public static final Item COMPOUND_V_SHIELD = new ItemCompoundVShield()
            .setRegistryName("compoundv", "compound_v_shield")
            .func_77655_b("compoundv.compound_v_shield")
            .func_77637_a(CompoundVTab.INSTANCE);

    // Advancement-icon items
    public static final Item ADV_ICON_VOUGHT = new ItemAdvancementIcon("adv_icon_vought");
    /**
     * These icon items get no chained registry name or tab here, so whatever their constructor
     * sets is all they carry.
     */
    public static final Item ADV_ICON_GOD   = new ItemAdvancementIcon("adv_icon_god");
    public static final Item ADV_ICON_VA    = new ItemAdvancementIcon("adv_icon_va");
    public static final Item ADV_ICON_GOD_DYE = new ItemAdvancementIcon("adv_icon_god_dye");

    /**
     * Holder of static constants only; never instantiated.
     */
    private ModItems() {}

    /**
     * Registers all ten constants. A constant left out of this list is created but never
     * registered, so each new item needs a matching register line here.
     */
    @SubscribeEvent
    public static void registerItems(RegistryEvent.Register<Item> event) {
        event.getRegistry().register(COMPOUND_V);
        event.getRegistry().register(COMPOUND_V2);
        event.getRegistry().register(COMPOUND_VR);
        event.getRegistry().register(COMPOUND_VA);
        event.getRegistry().register(ANTI_V);
        event.getRegistry().register(COMPOUND_V_SHIELD);
        event.getRegistry().register(ADV_ICON_VOUGHT);
        event.getRegistry().register(ADV_ICON_GOD);
        event.getRegistry().register(ADV_ICON_VA);
        event.getRegistry().register(ADV_ICON_GOD_DYE);
    }
}
