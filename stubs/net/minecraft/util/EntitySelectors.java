// Stand-in for Minecraft's EntitySelectors
package net.minecraft.util;

import java.util.function.Predicate;

import net.minecraft.entity.Entity;

public final class EntitySelectors {
    // NOT_SPECTATING: the stand-in has no spectator mode, so every non-null entity passes.
    public static final Predicate<Entity> field_180132_d = e -> e != null;

    private EntitySelectors() {}
}
