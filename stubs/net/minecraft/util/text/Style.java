// Stand-in for Minecraft's Style
package net.minecraft.util.text;

// Only the colour of a text component.
public class Style {
    private TextFormatting color;

    // setColor
    public Style func_150238_a(TextFormatting color) {
        this.color = color;
        return this;
    }

    // getColor; null when none is set
    public TextFormatting func_150215_a() {
        return color;
    }
}
