// Stand-in for Minecraft's Items
package net.minecraft.init;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

// The vanilla items the mod names, registered under minecraft:<name> when this class loads.
public class Items {

    public static final Item field_151144_bL = register("skull", new Item().func_77655_b("skull"));
    public static final Item field_151156_bN = register("nether_star", new Item().func_77655_b("netherStar"));
    public static final Item field_151131_as = register("water_bucket",
            new Item().func_77655_b("bucketWater").func_77625_d(1));
    public static final Item field_151069_bo = register("glass_bottle", new Item().func_77655_b("glassBottle"));
    public static final Item field_185159_cQ = register("shield", new Shield().func_77655_b("shield").func_77625_d(1));

    static {
        // The block items are registered too.
        Object blocks = Blocks.field_150343_Z;
    }

    private Items() {
    }

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(item.setRegistryName("minecraft", name));
        return item;
    }

    // Raised with use, blocks while held up.
    private static class Shield extends Item {
        @Override
        public EnumAction func_77661_b(ItemStack stack) {
            return EnumAction.BLOCK;
        }

        @Override
        public int func_77626_a(ItemStack stack) {
            return 72000;
        }

        @Override
        public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
            player.func_184598_c(hand);
            return new ActionResult<>(EnumActionResult.SUCCESS, player.func_184586_b(hand));
        }
    }
}
