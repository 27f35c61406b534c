// Stand-in for SolarEngine's reflection helper (com.reyun.solar.engine.utils.store): the class of
// that name, or null when it is not on the class path.
package com.reyun.solar.engine.utils.store;

public class ReflectUtil {
    public static Class<?> getClassFromBinaryName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
