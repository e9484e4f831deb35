// Stand-in for Forge's ClientRegistry
package net.minecraftforge.fml.client.registry;

import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry {

    public static void registerKeyBinding(KeyBinding binding) {
        KeyBinding.register(binding);
    }
}
