// Stand-in for Forge's Loader
package net.minecraftforge.fml.common;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.minecraft.client.settings.KeyBinding;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.registries.IForgeRegistry;

// Loads one @Mod class the way FML starts a client: instance, proxy, event bus subscribers, preInit,
// the item, recipe and sound registry events, model registration, init. The @Mod "dependencies"
// (required-after:mobends) are not enforced.
public class Loader {
    private static final Loader INSTANCE = new Loader();

    private String modId;
    private Class<?> modClass;
    private Object mod;

    public static Loader instance() {
        return INSTANCE;
    }

    // The loaded mod's id; null before loadMod.
    public String getModId() {
        return modId;
    }

    /**
     * Runs the whole lifecycle in one call on the calling thread; Forge spreads these phases over
     * its own loading stages and also posts FMLPostInitializationEvent, which is never posted
     * here.
     */
    public void loadMod(Class<?> modClass) {
        Mod info = modClass.getAnnotation(Mod.class);
        if (info == null) {
            throw new IllegalArgumentException(modClass.getName() + " has no @Mod annotation");
        }
        this.modClass = modClass;
        this.modId = info.modid();
        FMLLog.log("load", info.name() + " " + info.version() + " (" + info.modid() + ")");
        I18n.addNamespace(modId);
        try {
            this.mod = modClass.getDeclaredConstructor().newInstance();
            fillFields(modClass);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Cannot create the mod " + modClass.getName(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create the mod " + modClass.getName(), e);
        }

        for (Class<?> subscriber : findSubscribers(modClass)) {
            MinecraftForge.EVENT_BUS.register(subscriber);
            FMLLog.log("load", "subscriber " + subscriber.getName());
        }

        callHandlers(new FMLPreInitializationEvent());
        for (Map.Entry<String, SimpleNetworkWrapper> e : NetworkRegistry.INSTANCE.channels().entrySet()) {
            FMLLog.log("load", "channel " + e.getKey() + ": " + e.getValue().messageCount() + " messages");
        }

        // Only these three registries get a Register event here; Forge also posts one for blocks
        // and its other registries.
        FMLLog.log("load", postRegister(ForgeRegistries.ITEMS) + " items registered");
        FMLLog.log("load", postRegister(ForgeRegistries.RECIPES) + " recipes registered");
        FMLLog.log("load", postRegister(ForgeRegistries.SOUND_EVENTS) + " sound events registered");

        MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
        FMLLog.log("load", "models: " + ModelLoader.found() + " found, " + ModelLoader.missing() + " missing");

        callHandlers(new FMLInitializationEvent());
        FMLLog.log("load", "key bindings: " + KeyBinding.all().size());
    }

    // Calls the mod's FMLServerStartingEvent handler.
    public void serverStarting(MinecraftServer server) {
        if (mod == null) {
            throw new IllegalStateException("No mod loaded");
        }
        callHandlers(new FMLServerStartingEvent(server));
    }

    // Number of entries the event added.
    private static <T> int postRegister(IForgeRegistry<T> registry) {
        int before = registry.getKeys().size();
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<T>(registry));
        return registry.getKeys().size() - before;
    }

    // Static @Mod.Instance fields get the mod, static @SidedProxy fields a new client-side proxy.
    private void fillFields(Class<?> clazz) throws ReflectiveOperationException {
        for (Field f : clazz.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            Mod.Instance inst = f.getAnnotation(Mod.Instance.class);
            if (inst != null && (inst.value().isEmpty() || inst.value().equals(modId))) {
                f.setAccessible(true);
                f.set(null, mod);
            }
            SidedProxy proxy = f.getAnnotation(SidedProxy.class);
            if (proxy != null) {
                Class<?> proxyClass = Class.forName(proxy.clientSide(), true, clazz.getClassLoader());
                f.setAccessible(true);
                f.set(null, proxyClass.getDeclaredConstructor().newInstance());
            }
        }
    }

    // Calls each @Mod.EventHandler method of the mod class that takes this event.
    private void callHandlers(Object event) {
        Method[] methods = modClass.getDeclaredMethods();
        Arrays.sort(methods, (a, b) -> a.getName().compareTo(b.getName()));
        for (Method m : methods) {
            if (m.getAnnotation(Mod.EventHandler.class) == null || m.getParameterCount() != 1
                    || !m.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            try {
                m.setAccessible(true);
                m.invoke(Modifier.isStatic(m.getModifiers()) ? null : mod, event);
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Exception in " + m, e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot call " + m, e);
            }
        }
    }

    // The client-side @Mod.EventBusSubscriber classes of this mod in the mod class's package and below,
    // found in the directories and jars that hold that package.
    private Set<Class<?>> findSubscribers(Class<?> modClass) {
        // Forge finds subscribers through its annotation scan of the whole mod source, not only
        // the mod class's package, so a subscriber outside that package is missed here though
        // Forge would register it.
        String prefix = modClass.getPackage().getName().replace('.', '/') + "/";
        ClassLoader loader = modClass.getClassLoader();
        Set<String> names = new TreeSet<String>();
        try {
            Enumeration<URL> urls = loader.getResources(prefix.substring(0, prefix.length() - 1));
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    scanDirectory(new File(url.toURI()), prefix, names);
                } else if ("jar".equals(url.getProtocol())) {
                    String jar = url.getPath().substring(0, url.getPath().indexOf("!/"));
                    scanJar(new File(new URL(jar).toURI()), prefix, names);
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new RuntimeException("Cannot scan " + prefix, e);
        }
        Set<Class<?>> found = new LinkedHashSet<Class<?>>();
        for (String name : names) {
            Class<?> c;
            try {
                c = Class.forName(name, false, loader);
            } catch (Throwable e) {
                continue; // a class that cannot be loaded here is no subscriber
            }
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(modId))) {
                continue;
            }
            // A subscriber whose value lists only Side.SERVER is never registered here, while
            // Forge registers it on a dedicated server.
            if (Arrays.asList(sub.value()).contains(Side.CLIENT)) {
                found.add(c);
            }
        }
        return found;
    }

    private static void scanDirectory(File dir, String prefix, Set<String> names) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                scanDirectory(f, prefix + f.getName() + "/", names);
            } else {
                addClassName(prefix + f.getName(), names);
            }
        }
    }

    private static void scanJar(File file, String prefix, Set<String> names) {
        try (JarFile jar = new JarFile(file)) {
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(prefix)) {
                    addClassName(name, names);
                }
            }
        } catch (IOException e) {
            // not a readable jar
        }
    }

    private static void addClassName(String path, Set<String> names) {
        if (path.endsWith(".class") && !path.endsWith("module-info.class") && !path.endsWith("package-info.class")) {
            names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }
}
