package com.calretix.compoundv;

import com.calretix.compoundv.example.Console;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.FMLLog;

/**
 * The mod loaded in the stand-in game, driven by console lines as a player would; one per test
 * class, since the game loads the mod once.
 */
public final class Game {
    private static Console console;
    private static String loadLog;

    private Game() {}

    /** Runs the lines and returns what the game printed meanwhile. */
    public static String run(String... lines) {
        start();
        FMLLog.lines.clear();
        for (String line : lines) console.run(line);
        List<String> out = new ArrayList<>(FMLLog.lines);
        return String.join("\n", out) + "\n";
    }

    /** What loading the mod, starting the server and the join printed. */
    public static String start() {
        if (console == null) {
            FMLLog.lines.clear();
            console = new Console();
            loadLog = String.join("\n", FMLLog.lines) + "\n";
        }
        return loadLog;
    }

    public static EntityPlayerMP player(String name) {
        start();
        return Minecraft.func_71410_x().func_71401_C().func_184103_al().func_152612_a(name);
    }

    public static Minecraft client() {
        return Minecraft.func_71410_x();
    }
}
