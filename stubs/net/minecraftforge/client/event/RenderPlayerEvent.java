// Stand-in for Forge's RenderPlayerEvent
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderPlayerEvent extends Event {

    private final EntityPlayer player;
    private final RenderPlayer renderer;

    /**
     * Carries no partial tick or position, unlike Forge, whose event also holds those.
     */
    public RenderPlayerEvent(EntityPlayer player, RenderPlayer renderer) {
        this.player = player;
        this.renderer = renderer;
    }

    public EntityPlayer getEntityPlayer() {
        return player;
    }

    public RenderPlayer getRenderer() {
        return renderer;
    }

    // Before a player is drawn; cancelling skips the player.
    public static class Pre extends RenderPlayerEvent {

        public Pre(EntityPlayer player, RenderPlayer renderer) {
            super(player, renderer);
        }
    }
}
