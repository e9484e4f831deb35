// Stand-in for Forge's EntityViewRenderEvent
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.eventhandler.Event;

public class EntityViewRenderEvent extends Event {

    private final EntityRenderer renderer;
    private final Entity entity;
    /**
     * Stored but has no getter here; Forge exposes it as getRenderPartialTicks.
     */
    private final double partialTicks;

    public EntityViewRenderEvent(EntityRenderer renderer, Entity entity, double partialTicks) {
        this.renderer = renderer;
        this.entity = entity;
        this.partialTicks = partialTicks;
    }

    public EntityRenderer getRenderer() {
        return renderer;
    }

    public Entity getEntity() {
        return entity;
    }

    // The field of view of this frame; handlers may change it.
    public static class FOVModifier extends EntityViewRenderEvent {

        private float fov;

        public FOVModifier(EntityRenderer renderer, Entity entity, double partialTicks, float fov) {
            super(renderer, entity, partialTicks);
            this.fov = fov;
        }

        public float getFOV() {
            return fov;
        }

        public void setFOV(float fov) {
            this.fov = fov;
        }
    }
}
