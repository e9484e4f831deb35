// Stand-in for Minecraft's ICommandManager
package net.minecraft.command;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.util.math.BlockPos;

public interface ICommandManager {

    // Runs a command line; 1 on success, 0 otherwise.
    int func_71556_a(ICommandSender sender, String rawCommand);

    List<String> func_180524_a(ICommandSender sender, String input, @Nullable BlockPos pos);

    Map<String, ICommand> func_71555_a();
}
