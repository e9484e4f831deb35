// Stand-in for Forge's RenderGameOverlayEvent
package net.minecraftforge.client.event;

import net.minecraft.client.gui.ScaledResolution;
import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderGameOverlayEvent extends Event {

    private final float partialTicks;
    private final ScaledResolution resolution;
    private final ElementType type;

    public RenderGameOverlayEvent(float partialTicks, ScaledResolution resolution, ElementType type) {
        this.partialTicks = partialTicks;
        this.resolution = resolution;
        this.type = type;
    }

    public float getPartialTicks() {
        return partialTicks;
    }

    public ElementType getType() {
        return type;
    }

    /**
     * Only four element types here; Forge's enum lists many more, such as HEALTH and FOOD.
     */
    public enum ElementType {
        ALL,
        TEXT,
        HOTBAR,
        CROSSHAIRS
    }

    // Before an overlay element is drawn.
    public static class Pre extends RenderGameOverlayEvent {

        public Pre(float partialTicks, ScaledResolution resolution, ElementType type) {
            super(partialTicks, resolution, type);
        }
    }
}
