// Stand-in for Minecraft's TextComponentTranslation
package net.minecraft.util.text;

import net.minecraft.util.text.translation.I18n;

// A translation key with format arguments, translated through I18n when read. Arguments that are
// text components are given as their unformatted text.
public class TextComponentTranslation extends TextComponentBase {
    private final String key;
    private final Object[] args;

    public TextComponentTranslation(String key, Object... args) {
        this.key = key;
        this.args = args == null ? new Object[0] : args;
    }

    @Override
    public String func_150260_c() {
        Object[] plain = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            plain[i] = args[i] instanceof ITextComponent ? ((ITextComponent) args[i]).func_150260_c() : args[i];
        }
        return I18n.func_74837_a(key, plain);
    }
}
