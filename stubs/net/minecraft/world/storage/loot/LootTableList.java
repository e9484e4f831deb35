// Stand-in for Minecraft's LootTableList
package net.minecraft.world.storage.loot;

import net.minecraft.util.ResourceLocation;

public class LootTableList {

    public static final ResourceLocation field_186420_b = new ResourceLocation("minecraft", "chests/spawn_bonus_chest");
    public static final ResourceLocation field_186421_c = new ResourceLocation("minecraft", "chests/end_city_treasure");
    public static final ResourceLocation field_186422_d = new ResourceLocation("minecraft", "chests/simple_dungeon");
    public static final ResourceLocation field_186424_f = new ResourceLocation("minecraft", "chests/abandoned_mineshaft");

    private LootTableList() {
    }
}
