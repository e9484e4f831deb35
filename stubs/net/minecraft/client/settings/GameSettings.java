// Stand-in for Minecraft's GameSettings
package net.minecraft.client.settings;

import org.lwjgl.input.Keyboard;

public class GameSettings {

    // keyBindUseItem: right mouse button (-100 + 1)
    public KeyBinding field_74313_G = new KeyBinding("key.use", -99, "key.categories.gameplay");
    // keyBindSprint
    public KeyBinding field_151444_V = new KeyBinding("key.sprint", Keyboard.KEY_LCONTROL, "key.categories.movement");
    // fovSetting
    public float field_74334_X = 70.0F;

    /**
     * Only these two bindings exist and no saved options are loaded; Minecraft's GameSettings
     * holds every vanilla binding and reads options from a file.
     */
    public GameSettings() {
        KeyBinding.register(field_74313_G);
        KeyBinding.register(field_151444_V);
    }
}
