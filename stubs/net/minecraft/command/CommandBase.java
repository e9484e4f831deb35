// Stand-in for Minecraft's CommandBase
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public abstract class CommandBase implements ICommand {

    // Permission level needed to run the command.
    public int func_82362_a() {
        return 4;
    }

    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        return sender.func_70003_b(func_82362_a(), func_71517_b());
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args,
            @Nullable BlockPos pos) {
        return Collections.emptyList();
    }

    // The online player of that name.
    public static EntityPlayerMP func_184888_a(MinecraftServer server, ICommandSender sender, String name)
            throws PlayerNotFoundException {
        // Looks up the exact online name only; Minecraft also accepts a UUID string, while this
        // stub throws PlayerNotFoundException for it.
        EntityPlayerMP player = server.func_184103_al().func_152612_a(name);
        if (player == null) {
            throw new PlayerNotFoundException("commands.generic.player.notFound", name);
        }
        return player;
    }

    // The options that start with the last argument, ignoring case.
    public static List<String> func_71530_a(String[] args, String... options) {
        String last = args.length == 0 ? "" : args[args.length - 1].toLowerCase(Locale.ROOT);
        List<String> result = new ArrayList<>();
        for (String option : options) {
            if (option.toLowerCase(Locale.ROOT).startsWith(last)) {
                result.add(option);
            }
        }
        return result;
    }
}
