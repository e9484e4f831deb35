// Stand-in for Minecraft's ResourceLocation
package net.minecraft.util;

// A "namespace:path" name; the namespace defaults to "minecraft". Both parts are lower-cased.
public class ResourceLocation implements Comparable<ResourceLocation> {
    protected final String field_110626_a;
    protected final String field_110625_b;

    /**
     * The game lower-cases in the root locale and reads "a:b" as "minecraft:b", since it ignores a
     * one-letter namespace; here the default locale is used and "a" is kept.
     */
    public ResourceLocation(String location) {
        int colon = location.indexOf(':');
        if (colon < 0) {
            field_110626_a = "minecraft";
            field_110625_b = location.toLowerCase();
        } else {
            field_110626_a = (colon == 0 ? "minecraft" : location.substring(0, colon)).toLowerCase();
            field_110625_b = location.substring(colon + 1).toLowerCase();
        }
    }

    public ResourceLocation(String namespace, String path) {
        field_110626_a = (namespace == null || namespace.isEmpty() ? "minecraft" : namespace).toLowerCase();
        field_110625_b = path.toLowerCase();
    }

    public String getPath() {
        return field_110625_b;
    }

    @Override
    public String toString() {
        return field_110626_a + ":" + field_110625_b;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ResourceLocation)) {
            return false;
        }
        ResourceLocation other = (ResourceLocation) o;
        return field_110626_a.equals(other.field_110626_a) && field_110625_b.equals(other.field_110625_b);
    }

    @Override
    public int hashCode() {
        return 31 * field_110626_a.hashCode() + field_110625_b.hashCode();
    }

    @Override
    public int compareTo(ResourceLocation other) {
        int c = field_110626_a.compareTo(other.field_110626_a);
        return c != 0 ? c : field_110625_b.compareTo(other.field_110625_b);
    }
}
