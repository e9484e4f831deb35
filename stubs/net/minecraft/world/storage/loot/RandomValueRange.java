// Stand-in for Minecraft's RandomValueRange
package net.minecraft.world.storage.loot;

import java.util.Random;

public class RandomValueRange {

    private final float min;
    private final float max;

    public RandomValueRange(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public RandomValueRange(float value) {
        this(value, value);
    }

    // A whole number from floor(min) to floor(max), both included.
    public int generateInt(Random rand) {
        int lo = (int) Math.floor(min);
        int hi = (int) Math.floor(max);
        return hi <= lo ? lo : lo + rand.nextInt(hi - lo + 1);
    }
}
