// Stand-in for Minecraft's ITextComponent
package net.minecraft.util.text;

public interface ITextComponent {
    // getUnformattedText
    String func_150260_c();

    // getFormattedText: the text with its colour code
    String func_150254_d();

    // getStyle
    Style func_150256_b();

    // setStyle
    ITextComponent func_150255_a(Style style);
}
