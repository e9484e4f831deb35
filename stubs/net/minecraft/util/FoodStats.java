// Stand-in for Minecraft's FoodStats
package net.minecraft.util;

/**
 * Only the food level is kept here; Minecraft's FoodStats also tracks saturation and exhaustion.
 */
public class FoodStats {
    private int foodLevel = 20;

    public int func_75116_a() { return foodLevel; }

    public void func_75114_a(int level) { foodLevel = level; }
}
