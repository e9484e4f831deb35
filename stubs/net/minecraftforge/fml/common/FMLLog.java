// Stand-in for Forge's FMLLog
package net.minecraftforge.fml.common;

import java.util.ArrayList;
import java.util.List;

// Every line of the simulated game: "[tag] message" on standard output, also kept in lines.
public class FMLLog {
    public static final List<String> lines = new ArrayList<String>();

    public static void log(String tag, String message) {
        String line = "[" + tag + "] " + message;
        lines.add(line);
        System.out.println(line);
    }
}
