// Stand-in for Minecraft's Potion
package net.minecraft.potion;

import java.util.HashMap;
import java.util.Map;

public class Potion {

    private static final Map<String, Potion> BY_NAME = new HashMap<>();

    static {
        register("slowness", true);
        register("mining_fatigue", true);
        register("weakness", true);
        register("poison", true);
        register("blindness", true);
        register("speed", false);
        register("regeneration", false);
        register("night_vision", false);
    }

    private final String name;
    private final boolean bad;

    protected Potion(String name, boolean bad) {
        this.name = name;
        this.bad = bad;
    }

    private static void register(String name, boolean bad) {
        BY_NAME.put(name, new Potion(name, bad));
    }

    // Harmful effect.
    public boolean func_76398_f() {
        return bad;
    }

    // By name, with or without "minecraft:"; null if unknown.
    public static Potion func_180142_b(String name) {
        // Only minecraft: is stripped, so other namespaces give null; Minecraft looks any full
        // name up in its registry.
        if (name.startsWith("minecraft:")) {
            name = name.substring("minecraft:".length());
        }
        return BY_NAME.get(name);
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
