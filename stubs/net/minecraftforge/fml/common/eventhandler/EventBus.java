// Stand-in for Forge's EventBus
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.FMLLog;

// register(Object) takes the public instance @SubscribeEvent methods, register(Class) the public static
// ones. post calls every handler whose parameter type accepts the event, by priority (registration
// order within one priority), and stops once the event is cancelled.
public class EventBus {
    private static final class Handler {
        final Object target;
        final Method method;
        final Class<?> eventType;
        final Type genericType;
        final EventPriority priority;

        Handler(Object target, Method method, EventPriority priority) {
            this.target = target;
            this.method = method;
            this.eventType = method.getParameterTypes()[0];
            this.genericType = method.getGenericParameterTypes()[0];
            this.priority = priority;
        }
    }

    private final List<Handler> handlers = new ArrayList<Handler>();
    private final Map<Object, Boolean> registered = new IdentityHashMap<Object, Boolean>();

    public void register(Object target) {
        if (target instanceof Class) {
            register((Class<?>) target);
            return;
        }
        add(target, target.getClass(), false);
        FMLLog.log("load", "event handler " + target.getClass().getName());
    }

    public void register(Class<?> clazz) {
        add(clazz, clazz, true);
    }

    // A target registered a second time is ignored.
    private void add(Object key, Class<?> clazz, boolean statics) {
        if (registered.containsKey(key)) {
            return;
        }
        registered.put(key, Boolean.TRUE);
        for (Method m : clazz.getMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(m.getModifiers()) != statics) {
                continue;
            }
            Class<?>[] params = m.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take one Event");
            }
            m.setAccessible(true);
            handlers.add(new Handler(statics ? null : key, m, sub.priority()));
        }
    }

    // Returns true when the event was cancelled.
    public boolean post(Event event) {
        List<Handler> matching = new ArrayList<Handler>();
        for (Handler h : handlers) {
            if (h.eventType.isInstance(event) && genericMatches(h, event)) {
                matching.add(h);
            }
        }
        // Stable sort: registration order stays within one priority.
        Collections.sort(matching, (a, b) -> a.priority.compareTo(b.priority));
        for (Handler h : matching) {
            if (event.isCanceled()) {
                break;
            }
            try {
                h.method.invoke(h.target, event);
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Exception in event handler " + h.method, e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot call event handler " + h.method, e);
            }
        }
        return event.isCanceled();
    }

    // A RegistryEvent reaches a handler declared for RegistryEvent.Register<X> only when X is the
    // registry's entry type; raw and wildcard parameters take every registry.
    private static boolean genericMatches(Handler h, Event event) {
        if (!(event instanceof RegistryEvent) || !(h.genericType instanceof ParameterizedType)) {
            return true;
        }
        Type arg = ((ParameterizedType) h.genericType).getActualTypeArguments()[0];
        if (arg instanceof ParameterizedType) {
            arg = ((ParameterizedType) arg).getRawType();
        }
        if (!(arg instanceof Class)) {
            return true;
        }
        return arg == ((RegistryEvent<?>) event).getGenericType();
    }
}
