// Stand-in for Forge's LootTableLoadEvent
package net.minecraftforge.event;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.LootTable;
import net.minecraft.world.storage.loot.LootTableManager;
import net.minecraftforge.fml.common.eventhandler.Event;

// Posted when a loot table is first loaded, so mods can add pools.
public class LootTableLoadEvent extends Event {

    private final ResourceLocation name;
    private final LootTable table;
    private final LootTableManager manager;

    public LootTableLoadEvent(ResourceLocation name, LootTable table, LootTableManager manager) {
        this.name = name;
        this.table = table;
        this.manager = manager;
    }

    public ResourceLocation getName() {
        return name;
    }

    public LootTable getTable() {
        return table;
    }

    public LootTableManager getLootTableManager() {
        return manager;
    }
}
