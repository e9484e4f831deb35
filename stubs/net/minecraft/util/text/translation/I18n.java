// Stand-in for Minecraft's I18n
package net.minecraft.util.text.translation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

// English only: a few of the game's own texts plus assets/<ns>/lang/en_us.lang of every added namespace.
public final class I18n {
    private static final Map<String, String> TEXTS = new HashMap<String, String>();
    private static final Set<String> NAMESPACES = new LinkedHashSet<String>();

    static {
        TEXTS.put("commands.generic.usage", "Usage: %s");
        TEXTS.put("commands.generic.player.notFound", "That player cannot be found");
        TEXTS.put("commands.generic.permission", "You do not have permission to use this command");
        TEXTS.put("commands.generic.notFound", "Unknown command. Try /help for a list of commands");
        TEXTS.put("death.attack.generic", "%1$s died");
        TEXTS.put("death.attack.player", "%1$s was slain by %2$s");
        TEXTS.put("death.attack.mob", "%1$s was slain by %2$s");
        TEXTS.put("death.attack.fall", "%1$s hit the ground too hard");
        TEXTS.put("death.attack.magic", "%1$s was killed by magic");
        TEXTS.put("death.attack.explosion", "%1$s blew up");
        TEXTS.put("death.attack.explosion.player", "%1$s was blown up by %2$s");
    }

    private I18n() {}

    // Reads assets/<ns>/lang/en_us.lang from the classpath (every copy found); a namespace is read once.
    public static synchronized void addNamespace(String ns) {
        if (!NAMESPACES.add(ns)) {
            return;
        }
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = I18n.class.getClassLoader();
        }
        try {
            Enumeration<URL> urls = loader.getResources("assets/" + ns + "/lang/en_us.lang");
            while (urls.hasMoreElements()) {
                read(urls.nextElement());
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot read the lang file of " + ns, e);
        }
    }

    private static void read(URL url) throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.startsWith("\ufeff")) {
                    line = line.substring(1);
                }
                int eq = line.indexOf('=');
                if (line.trim().isEmpty() || line.startsWith("#") || eq <= 0) {
                    continue;
                }
                // The game keeps keys untrimmed and rewrites numeric placeholders such as %d or
                // %.2f to %s; here keys are trimmed and placeholders kept, so a text argument in a
                // %d slot gives a format error.
                TEXTS.put(line.substring(0, eq).trim(), line.substring(eq + 1));
            }
        }
    }

    // translateToLocal: the key itself when unknown
    public static synchronized String func_74838_a(String key) {
        String text = TEXTS.get(key);
        return text == null ? key : text;
    }

    // translateToLocalFormatted
    public static String func_74837_a(String key, Object... args) {
        String text = func_74838_a(key);
        try {
            return String.format(text, args);
        } catch (java.util.IllegalFormatException e) {
            return "Format error: " + text;
        }
    }
}
