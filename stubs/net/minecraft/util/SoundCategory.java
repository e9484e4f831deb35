// Stand-in for Minecraft's SoundCategory
package net.minecraft.util;

public enum SoundCategory {
    MASTER,
    MUSIC,
    RECORDS,
    WEATHER,
    BLOCKS,
    HOSTILE,
    NEUTRAL,
    PLAYERS,
    AMBIENT,
    VOICE;

    // getName: the lower-case name ("players")
    public String func_187948_a() {
        return name().toLowerCase();
    }

    // getByName; null when unknown
    public static SoundCategory func_187950_a(String name) {
        for (SoundCategory c : values()) {
            if (c.func_187948_a().equals(name)) {
                return c;
            }
        }
        return null;
    }
}
