// Stand-in for Minecraft's IAttributeInstance
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

/**
 * Minecraft's interface also exposes the attribute itself and lists of modifiers; here only these
 * members are declared.
 */
public interface IAttributeInstance {
    double func_111125_b();

    void func_111128_a(double baseValue);

    AttributeModifier func_111127_a(UUID uuid);

    void func_111121_a(AttributeModifier modifier);

    void func_188479_b(UUID uuid);

    double func_111126_e();
}
