// Stand-in for Minecraft's EntityOtherPlayerMP
package net.minecraft.client.entity;

import net.minecraft.world.World;

/** Another player as the client sees it: a copy moved by the server's updates. */
public class EntityOtherPlayerMP extends AbstractClientPlayer {
    public EntityOtherPlayerMP(World worldIn, String name) {
        super(worldIn, name);
    }
}
