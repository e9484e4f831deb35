// Stand-in for Minecraft's Advancement
package net.minecraft.advancements;

import java.util.Collections;
import java.util.Map;

import com.google.gson.JsonElement;

import net.minecraft.util.ResourceLocation;

public class Advancement {

    private final ResourceLocation id;
    private final Map<String, JsonElement> criteria;
    private final String title;

    /**
     * Here criteria are raw JSON by name and the title is a plain string; Minecraft's Advancement
     * keeps Criterion objects and also holds a parent, display info and rewards.
     */
    public Advancement(ResourceLocation id, Map<String, JsonElement> criteria, String title) {
        this.id = id;
        this.criteria = Collections.unmodifiableMap(criteria);
        this.title = title;
    }

    // Criterion name -> its JSON.
    public Map<String, JsonElement> func_192073_f() {
        return criteria;
    }

    public ResourceLocation func_192067_g() {
        return id;
    }

    // English title.
    public String getTitle() {
        return title;
    }
}
