/*
 * Defines a shield item that blocks while the player keeps using it. The right-click handler
 * starts use of the hand it is given and returns SUCCESS with that hand's stack, and the other two
 * overrides report EnumAction.BLOCK and 72000 whatever the stack.
 */
package com.calretix.compoundv.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

/**
 * Compound V Shield
 */
public class ItemCompoundVShield extends Item {
    
    public ItemCompoundVShield() {
        super();
        this.func_77625_d(1);
    }
    
    @Override
    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.BLOCK;
    }
    
    @Override
    public int func_77626_a(ItemStack stack) {
        return 72000;
    }
    
    /**
     * Right-click raises the shield, which blocks while held.
     */
    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        player.func_184598_c(hand);
        // The stack returned is read back from the hand after use starts and is not changed here.
        return new ActionResult<>(EnumActionResult.SUCCESS, player.func_184586_b(hand));
    }
}
