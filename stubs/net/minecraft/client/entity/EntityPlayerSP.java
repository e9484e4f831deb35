// Stand-in for Minecraft's EntityPlayerSP
package net.minecraft.client.entity;

import net.minecraft.world.World;

/** The console's own player on the client; it moves here and its position goes to the server. */
public class EntityPlayerSP extends AbstractClientPlayer {
    public EntityPlayerSP(World worldIn, String name) {
        super(worldIn, name);
    }
}
