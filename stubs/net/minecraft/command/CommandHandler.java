// Stand-in for Minecraft's CommandHandler
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.common.FMLLog;

public abstract class CommandHandler implements ICommandManager {

    private final Map<String, ICommand> commands = new TreeMap<>();

    protected abstract MinecraftServer getServer();

    /**
     * Registers the command under its name only, while Minecraft also maps each free alias.
     */
    public ICommand func_71560_a(ICommand command) {
        commands.put(command.func_71517_b(), command);
        return command;
    }

    @Override
    public int func_71556_a(ICommandSender sender, String rawCommand) {
        String raw = rawCommand.trim();
        if (raw.startsWith("/")) {
            raw = raw.substring(1);
        }
        FMLLog.log("command", sender.func_70005_c_() + ": /" + raw);
        String[] parts = raw.split(" ");
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        ICommand command = commands.get(parts[0]);
        if (command == null) {
            sendError(sender, "commands.generic.notFound");
            return 0;
        }
        MinecraftServer server = getServer();
        if (!command.func_184882_a(server, sender)) {
            sendError(sender, "commands.generic.permission");
            return 0;
        }
        // Only CommandException and its subclasses are caught; Minecraft also turns any other
        // exception into a red commands.generic.exception message.
        try {
            command.func_184881_a(server, sender, args);
            return 1;
        } catch (WrongUsageException e) {
            sendError(sender, "commands.generic.usage", new TextComponentTranslation(e.getMessage(), e.getErrorObjects()));
            return 0;
        } catch (CommandException e) {
            sendError(sender, e.getMessage(), e.getErrorObjects());
            return 0;
        }
    }

    // A red translated message to the sender.
    private static void sendError(ICommandSender sender, String key, Object... args) {
        TextComponentTranslation text = new TextComponentTranslation(key, args);
        text.func_150256_b().func_150238_a(TextFormatting.RED);
        sender.func_145747_a(text);
    }

    // Command names for the first word, else the command's own completions.
    @Override
    public List<String> func_180524_a(ICommandSender sender, String input, @Nullable BlockPos pos) {
        String line = input.startsWith("/") ? input.substring(1) : input;
        String[] parts = line.split(" ", -1);
        MinecraftServer server = getServer();
        if (parts.length == 1) {
            List<String> names = new ArrayList<>();
            String prefix = parts[0].toLowerCase(Locale.ROOT);
            for (ICommand command : commands.values()) {
                String name = command.func_71517_b();
                if (name.toLowerCase(Locale.ROOT).startsWith(prefix) && command.func_184882_a(server, sender)) {
                    names.add(name);
                }
            }
            return names;
        }
        ICommand command = commands.get(parts[0]);
        if (command == null || !command.func_184882_a(server, sender)) {
            return Collections.emptyList();
        }
        return command.func_184883_a(server, sender, Arrays.copyOfRange(parts, 1, parts.length), pos);
    }

    @Override
    public Map<String, ICommand> func_71555_a() {
        return commands;
    }
}
