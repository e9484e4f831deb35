// Stand-in for Minecraft's LootTableManager
package net.minecraft.world.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;

// Tables start empty; LootTableLoadEvent handlers fill them on first use.
public class LootTableManager {

    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    public LootTableManager() {
    }

    /**
     * Each table starts empty here; Minecraft loads its pools from JSON before posting the event.
     */
    public LootTable func_186521_a(ResourceLocation name) {
        LootTable table = tables.get(name);
        if (table == null) {
            LootTableLoadEvent event = new LootTableLoadEvent(name, new LootTable(), this);
            MinecraftForge.EVENT_BUS.post(event);
            table = event.getTable();
            tables.put(name, table);
        }
        return table;
    }
}
