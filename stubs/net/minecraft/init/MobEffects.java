// Stand-in for Minecraft's MobEffects
package net.minecraft.init;

import net.minecraft.potion.Potion;

/**
 * Only eight effects here; Minecraft's class names every vanilla effect.
 */
public class MobEffects {

    public static final Potion field_76421_d = Potion.func_180142_b("slowness");
    public static final Potion field_76419_f = Potion.func_180142_b("mining_fatigue");
    public static final Potion field_76437_t = Potion.func_180142_b("weakness");
    public static final Potion field_76436_u = Potion.func_180142_b("poison");
    public static final Potion field_76440_q = Potion.func_180142_b("blindness");
    public static final Potion field_76424_c = Potion.func_180142_b("speed");
    public static final Potion field_76428_l = Potion.func_180142_b("regeneration");
    public static final Potion field_76439_r = Potion.func_180142_b("night_vision");

    private MobEffects() {
    }
}
