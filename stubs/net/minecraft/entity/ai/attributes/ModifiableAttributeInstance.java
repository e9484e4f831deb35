// Stand-in for Minecraft's ModifiableAttributeInstance
package net.minecraft.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ModifiableAttributeInstance implements IAttributeInstance {
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public ModifiableAttributeInstance(IAttribute attribute) {
        this.baseValue = attribute.func_111110_b();
    }

    @Override
    public double func_111125_b() { return baseValue; }

    @Override
    public void func_111128_a(double value) { baseValue = value; }

    @Override
    public AttributeModifier func_111127_a(UUID uuid) { return modifiers.get(uuid); }

    @Override
    public void func_111121_a(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.func_111167_a())) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        modifiers.put(modifier.func_111167_a(), modifier);
    }

    @Override
    public void func_188479_b(UUID uuid) { modifiers.remove(uuid); }

    /** Operation 0 adds, 1 adds a share of the base, 2 multiplies. */
    @Override
    public double func_111126_e() {
        double value = baseValue;
        for (AttributeModifier m : modifiers.values()) {
            if (m.func_111169_c() == 0) value += m.func_111164_d();
        }
        double result = value;
        for (AttributeModifier m : modifiers.values()) {
            if (m.func_111169_c() == 1) result += value * m.func_111164_d();
        }
        for (AttributeModifier m : modifiers.values()) {
            if (m.func_111169_c() == 2) result *= 1.0D + m.func_111164_d();
        }
        // Not clamped to the attribute's range as in Minecraft: base 20 with an operation-0
        // modifier of -30 gives -10 here, where Minecraft gives 0.
        return result;
    }
}
