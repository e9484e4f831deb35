// Stand-in for Minecraft's SoundHandler
package net.minecraft.client.audio;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLLog;

/**
 * Keeps played sounds in a list and logs them, where Minecraft's SoundHandler hands them to its
 * sound engine.
 */
public class SoundHandler {

    private final List<ISound> playing = new ArrayList<ISound>();
    // Event names of each namespace's sounds.json; null when the namespace has none.
    private final Map<String, Set<String>> known = new HashMap<String, Set<String>>();

    // play
    public void func_147682_a(ISound sound) {
        PlaySoundEvent event = new PlaySoundEvent(sound);
        MinecraftForge.EVENT_BUS.post(event);
        ISound result = event.getResultSound();
        if (result == null) {
            return;
        }
        ResourceLocation loc = result.func_147650_b();
        if (!isKnown(loc)) {
            FMLLog.log("sound", "unknown sound " + loc);
            return;
        }
        FMLLog.log("sound", "client plays " + loc + " (" + result.func_184365_d() + ")");
        playing.add(result);
    }

    // stop
    public void func_147683_b(ISound sound) {
        FMLLog.log("sound", "client stops " + sound.func_147650_b());
        playing.remove(sound);
    }

    // Host: one client tick of the playing sounds.
    public void update() {
        Iterator<ISound> it = new ArrayList<ISound>(playing).iterator();
        while (it.hasNext()) {
            ISound sound = it.next();
            if (sound instanceof ITickableSound) {
                ITickableSound tickable = (ITickableSound) sound;
                tickable.func_73660_a();
                if (tickable.func_147667_k()) {
                    playing.remove(sound);
                }
            } else if (!sound.func_147657_c()) {
                playing.remove(sound);
            }
        }
    }

    // A namespace without a sounds.json on the classpath (the game's own) is not checked.
    private boolean isKnown(ResourceLocation loc) {
        String id = loc.toString();
        int colon = id.indexOf(':');
        String ns = colon < 0 ? "minecraft" : id.substring(0, colon);
        String name = id.substring(colon + 1);
        if (!known.containsKey(ns)) {
            known.put(ns, readSoundsJson(ns));
        }
        Set<String> names = known.get(ns);
        return names == null || names.contains(name);
    }

    private static Set<String> readSoundsJson(String ns) {
        String path = "assets/" + ns + "/sounds.json";
        InputStream in = SoundHandler.class.getClassLoader().getResourceAsStream(path);
        if (in == null) {
            return null;
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonElement root = JsonParser.parseReader(reader);
            Set<String> names = new HashSet<String>();
            if (root.isJsonObject()) {
                JsonObject obj = root.getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
                    names.add(e.getKey());
                }
            }
            return names;
        } catch (Exception e) {
            // A malformed sounds.json throws here, where Minecraft logs it and goes on.
            throw new RuntimeException("Cannot read " + path, e);
        }
    }
}
