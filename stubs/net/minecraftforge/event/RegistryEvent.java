// Stand-in for Forge's RegistryEvent
package net.minecraftforge.event;

import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.registries.IForgeRegistry;

// An event about the registry of entry type T; the bus hands it only to handlers of that T.
public class RegistryEvent<T> extends Event {
    private final Class<T> type;

    RegistryEvent(Class<T> type) {
        this.type = type;
    }

    // The registry's entry type.
    public Class<T> getGenericType() {
        return type;
    }

    // Posted once per registry for the mods to add their entries.
    public static class Register<T> extends RegistryEvent<T> {
        private final IForgeRegistry<T> registry;

        public Register(IForgeRegistry<T> registry) {
            super(registry.getRegistrySuperType());
            this.registry = registry;
        }

        public IForgeRegistry<T> getRegistry() {
            return registry;
        }
    }
}
