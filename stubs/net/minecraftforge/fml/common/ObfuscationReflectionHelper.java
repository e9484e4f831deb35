// Stand-in for Forge's ObfuscationReflectionHelper
package net.minecraftforge.fml.common;

import java.lang.reflect.Field;

// Private field access: tries each name in order on the given class.
public class ObfuscationReflectionHelper {
    @SuppressWarnings("unchecked")
    public static <T, E> T getPrivateValue(Class<? super E> classToAccess, E instance, String... fieldNames) {
        try {
            return (T) findField(classToAccess, fieldNames).get(instance);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot read field of " + classToAccess.getName(), e);
        }
    }

    public static <T, E> void setPrivateValue(Class<? super T> classToAccess, T instance, E value, String... fieldNames) {
        try {
            findField(classToAccess, fieldNames).set(instance, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot write field of " + classToAccess.getName(), e);
        }
    }

    /**
     * Names are tried exactly as given, without Forge's field-name remapping, and a miss throws a
     * plain RuntimeException instead of Forge's UnableToFindFieldException.
     */
    private static Field findField(Class<?> clazz, String... fieldNames) {
        for (String name : fieldNames) {
            try {
                Field f = clazz.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // try the next name
            }
        }
        throw new RuntimeException("None of the fields " + String.join(", ", fieldNames) + " is in " + clazz.getName());
    }
}
