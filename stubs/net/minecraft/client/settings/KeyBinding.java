// Stand-in for Minecraft's KeyBinding
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KeyBinding {

    private static final List<KeyBinding> ALL = new ArrayList<KeyBinding>();

    private final String description;
    private final int keyCode;
    private final String category;
    private boolean down;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
    }

    // isPressed: consumes one queued press.
    public boolean func_151468_f() {
        if (pressTime == 0) {
            return false;
        }
        pressTime--;
        return true;
    }

    // isKeyDown
    public boolean func_151470_d() {
        return down;
    }

    // getKeyCode
    public int func_151463_i() {
        return keyCode;
    }

    // getKeyDescription
    public String func_151464_g() {
        return description;
    }

    // Host: every known binding (the game's and the registered ones).
    public static List<KeyBinding> all() {
        return Collections.unmodifiableList(ALL);
    }

    // Host: adds a binding; one with the same description is replaced.
    public static void register(KeyBinding binding) {
        for (int i = 0; i < ALL.size(); i++) {
            if (ALL.get(i).description.equals(binding.description)) {
                ALL.set(i, binding);
                return;
            }
        }
        ALL.add(binding);
    }

    // Host
    public void setDown(boolean down) {
        this.down = down;
    }

    // Host: queues one press.
    public void press() {
        pressTime++;
    }
}
