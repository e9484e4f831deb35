// Stand-in for Minecraft's EntityPlayerMP
package net.minecraft.entity.player;

import net.minecraft.advancements.PlayerAdvancements;
import net.minecraft.client.Minecraft;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLLog;

public class EntityPlayerMP extends EntityPlayer {
    public NetHandlerPlayServer field_71135_a;
    private PlayerAdvancements advancements;
    private boolean localClient;

    public EntityPlayerMP(MinecraftServer server, WorldServer worldIn, String name) {
        super(worldIn, name);
        this.field_71135_a = new NetHandlerPlayServer(server, this);
    }

    /** Host-side: whether this player is the console's own client (the operator). */
    public boolean hasLocalClient() { return localClient; }

    public void setLocalClient(boolean value) { localClient = value; }

    public WorldServer func_71121_q() { return (WorldServer) field_70170_p; }

    public PlayerAdvancements func_192039_O() {
        if (advancements == null) advancements = new PlayerAdvancements(this);
        return advancements;
    }

    /** The abilities reach the client player when this player has one. */
    @Override
    public void func_71016_p() {
        EntityPlayer client = localClient ? Minecraft.func_71410_x().field_71439_g : null;
        if (client != null) client.field_71075_bZ.copyFrom(field_71075_bZ);
    }

    @Override
    public void func_145747_a(ITextComponent component) {
        FMLLog.log("chat", "to " + func_70005_c_() + ": " + component.func_150254_d());
    }

    @Override
    public boolean func_70003_b(int permLevel, String commandName) {
        return localClient || permLevel <= 0;
    }

    /** A player with a client moves on the client; the server takes its position from there. */
    @Override
    protected void travel() {
        if (!localClient) super.travel();
    }
}
