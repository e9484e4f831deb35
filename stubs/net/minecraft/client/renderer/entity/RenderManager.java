// Stand-in for Minecraft's RenderManager
package net.minecraft.client.renderer.entity;

public class RenderManager {

    // Viewer (camera) position, set by the entity renderer each frame.
    public double field_78730_l;
    public double field_78731_m;
    public double field_78728_n;

    // Host: the one renderer for players.
    public final RenderPlayer playerRenderer = new RenderPlayer();
}
