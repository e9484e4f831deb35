// Stand-in for Minecraft's SharedMonsterAttributes
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.IAttribute;

public class SharedMonsterAttributes {
    public static final IAttribute field_111267_a = attribute("generic.maxHealth", 20.0D);
    public static final IAttribute field_111263_d = attribute("generic.movementSpeed", 0.7D);

    /**
     * No range is set, so values are not clamped as Minecraft's RangedAttribute does.
     */
    private static IAttribute attribute(final String name, final double defaultValue) {
        return new IAttribute() {
            @Override
            public String func_111108_a() { return name; }

            @Override
            public double func_111110_b() { return defaultValue; }
        };
    }
}
