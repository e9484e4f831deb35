// Stand-in for Minecraft's NBTTagCompound
package net.minecraft.nbt;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

// Named booleans (stored as bytes) and ints.
public class NBTTagCompound {
    private final Map<String, Number> tags = new TreeMap<String, Number>();

    // setBoolean
    public void func_74757_a(String key, boolean value) {
        tags.put(key, Byte.valueOf(value ? (byte) 1 : (byte) 0));
    }

    // getBoolean; false when absent
    public boolean func_74767_n(String key) {
        Number n = tags.get(key);
        return n != null && n.byteValue() != 0;
    }

    // merge: copies every tag of the other compound into this one
    public void func_179237_a(NBTTagCompound other) {
        tags.putAll(other.tags);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        Iterator<Map.Entry<String, Number>> it = tags.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Number> e = it.next();
            sb.append(e.getKey()).append(':').append(e.getValue());
            if (e.getValue() instanceof Byte) {
                sb.append('b');
            }
            if (it.hasNext()) {
                sb.append(',');
            }
        }
        return sb.append('}').toString();
    }
}
