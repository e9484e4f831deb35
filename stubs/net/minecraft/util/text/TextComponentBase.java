// Stand-in for Minecraft's TextComponentBase
package net.minecraft.util.text;

// Holds the style; the formatted text is the colour code, the text and a reset.
public abstract class TextComponentBase implements ITextComponent {
    private Style style;

    @Override
    public Style func_150256_b() {
        if (style == null) {
            style = new Style();
        }
        return style;
    }

    @Override
    public ITextComponent func_150255_a(Style style) {
        this.style = style;
        return this;
    }

    @Override
    public String func_150254_d() {
        TextFormatting color = func_150256_b().func_150215_a();
        return (color == null ? "" : color.toString()) + func_150260_c() + TextFormatting.RESET;
    }
}
