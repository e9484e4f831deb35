// Stand-in for Minecraft's ScaledResolution
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

// A fixed 427 x 240 screen (854 x 480 at scale 2).
public class ScaledResolution {

    private final int width = 427;
    private final int height = 240;

    public ScaledResolution(Minecraft mc) {
    }

    // getScaledWidth
    public int func_78326_a() {
        return width;
    }

    // getScaledHeight
    public int func_78328_b() {
        return height;
    }
}
