// Stand-in for Minecraft's ItemRenderer
package net.minecraft.client.renderer;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.FMLLog;

public class ItemRenderer {

    // renderItemInFirstPerson: prints what would be drawn.
    public void func_187457_a(AbstractClientPlayer player, float partialTicks, float pitch, EnumHand hand,
                              float swingProgress, ItemStack stack, float equipProgress) {
        String blocking = player.func_184585_cz() ? "blocking" : "not blocking";
        // Nothing is drawn and partialTicks, pitch, swing and equip progress are ignored;
        // Minecraft's method draws the held item with transforms for swing and equip.
        FMLLog.log("render", "first person " + hand + ": " + stack + " (" + blocking + ")");
    }
}
