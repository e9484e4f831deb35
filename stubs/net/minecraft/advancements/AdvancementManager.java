// Stand-in for Minecraft's AdvancementManager
package net.minecraft.advancements;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.translation.I18n;

// Reads assets/<namespace>/advancements/<path>.json from the classpath on first use.
public class AdvancementManager {

    private final Map<String, Advancement> loaded = new HashMap<>();

    public AdvancementManager() {
    }

    // The advancement, or null when there is no such file.
    public Advancement func_192778_a(ResourceLocation id) {
        String key = id.toString();
        // Looks a file up only on first request and caches a missing file as null, so that id
        // stays null afterwards. The game's manager loads all advancements when it is built or
        // reloaded, not on lookup.
        if (!loaded.containsKey(key)) {
            loaded.put(key, load(id));
        }
        return loaded.get(key);
    }

    private static Advancement load(ResourceLocation id) {
        String key = id.toString();
        int colon = key.indexOf(':');
        String file = "assets/" + key.substring(0, colon) + "/advancements/" + key.substring(colon + 1) + ".json";
        InputStream in = AdvancementManager.class.getClassLoader().getResourceAsStream(file);
        if (in == null) {
            return null;
        }
        JsonObject json;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new RuntimeException("Cannot read " + file, e);
        }
        Map<String, JsonElement> criteria = new LinkedHashMap<>();
        if (json.has("criteria")) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("criteria").entrySet()) {
                criteria.put(e.getKey(), e.getValue());
            }
        }
        String title = key;
        if (json.has("display") && json.getAsJsonObject("display").has("title")) {
            title = text(json.getAsJsonObject("display").get("title"));
        }
        return new Advancement(id, criteria, title);
    }

    // A text component in JSON: a plain string, {"text": ...} or {"translate": key}.
    private static String text(JsonElement element) {
        if (element.isJsonPrimitive()) {
            return element.getAsString();
        }
        JsonObject obj = element.getAsJsonObject();
        if (obj.has("translate")) {
            return I18n.func_74838_a(obj.get("translate").getAsString());
        }
        if (obj.has("text")) {
            return obj.get("text").getAsString();
        }
        return "";
    }
}
