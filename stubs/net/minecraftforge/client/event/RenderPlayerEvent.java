// Stand-in for Forge's RenderPlayerEvent
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderPlayerEvent extends Event {

    private final EntityPlayer player;
    private final RenderPlayer renderer;
    private final float partialTicks;
    private final double x;
    private final double y;
    private final double z;

    public RenderPlayerEvent(EntityPlayer player, RenderPlayer renderer, float partialTicks,
                             double x, double y, double z) {
        this.player = player;
        this.renderer = renderer;
        this.partialTicks = partialTicks;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public EntityPlayer getEntityPlayer() {
        return player;
    }

    public RenderPlayer getRenderer() {
        return renderer;
    }

    public float getPartialRenderTick() {
        return partialTicks;
    }

    // Position relative to the camera.
    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    // Before a player is drawn; cancelling skips the player.
    public static class Pre extends RenderPlayerEvent {

        public Pre(EntityPlayer player, RenderPlayer renderer, float partialTicks, double x, double y, double z) {
            super(player, renderer, partialTicks, x, y, z);
        }
    }
}
