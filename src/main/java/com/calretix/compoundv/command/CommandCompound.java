/*
 * Server command that grants or removes a player's powers, taking a target player, one of four
 * power codes and a true/false flag. A true flag dispatches to the PowerActivationHelper
 * activation method for that code. A false flag always calls deactivatePowers, which removes every
 * power whatever code was given. Tab completion suggests by argument position: player names, then
 * the four codes, then the two flags.
 */
package com.calretix.compoundv.command;

import com.calretix.compoundv.common.PowerActivationHelper;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

public class CommandCompound extends CommandBase {

    @Override
    public String func_71517_b() {
        return "compound";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/compound <player> <V|VA|V2|VR> <true|false>";
    }

    @Override
    public int func_82362_a() {
        return 2;
    }

    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // Exactly three arguments are required; any other count, zero included, fails with the
        // usage text as the message.
        if (args.length != 3) {
            throw new WrongUsageException(this.func_71518_a(sender));
        }

        EntityPlayer player = func_184888_a(server, sender, args[0]);
        // Upper-casing makes the code case-insensitive, so "va" or "Vr" are accepted; the flag is
        // compared case-insensitively further down.
        String powerType = args[1].toUpperCase();
        String action = args[2];

        // The code is checked before the flag, so "/compound <player> X true" reports the bad code
        // even though the flag is valid.
        if (!powerType.equals("V") && !powerType.equals("VA") && !powerType.equals("V2") && !powerType.equals("VR")) {
            throw new WrongUsageException("Invalid power type. Use V, VA, V2, or VR.");
        }

        if (action.equalsIgnoreCase("true")) {
            // No default branch is needed because any other code was already rejected above.
            switch (powerType) {
                case "V":
                    PowerActivationHelper.activatePowers(player);
                    break;
                case "VA":
                    PowerActivationHelper.activatePowersVA(player);
                    break;
                case "V2":
                    PowerActivationHelper.activatePowersV2(player);
                    break;
                case "VR":
                    PowerActivationHelper.activatePowersVR(player);
                    break;
            }
            // The confirmation is sent even when the player already held that power, because each
            // activation method returns silently in that case.
            sender.func_145747_a(new TextComponentString(TextFormatting.GREEN + powerType + " abilities enabled for " + player.func_70005_c_()));
        } else if (action.equalsIgnoreCase("false")) {
            // The validated code is not used here: every power the player holds is removed.
            PowerActivationHelper.deactivatePowers(player);
            sender.func_145747_a(new TextComponentString(TextFormatting.RED + "All abilities disabled for " + player.func_70005_c_()));
        } else {
            throw new WrongUsageException(this.func_71518_a(sender));
        }
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, @Nullable BlockPos targetPos) {
        // args.length includes the argument being typed, so length 1 completes from the server's
        // player names, 2 the power code and 3 the flag; past that nothing is offered.
        if (args.length == 1) {
            return func_71530_a(args, server.func_71213_z());
        } else if (args.length == 2) {
            return func_71530_a(args, new String[]{"V", "VA", "V2", "VR"});
        } else if (args.length == 3) {
            return func_71530_a(args, new String[]{"true", "false"});
        }
        return Collections.emptyList();
    }
}
