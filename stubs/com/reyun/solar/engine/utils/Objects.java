// Stand-in for SolarEngine's null check helper (com.reyun.solar.engine.utils).
package com.reyun.solar.engine.utils;

public class Objects {
    public static boolean isNull(Object object) {
        return object == null;
    }
}
