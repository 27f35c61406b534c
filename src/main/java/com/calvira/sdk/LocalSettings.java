package com.calvira.sdk;

import java.io.InputStream;
import java.util.Properties;

/**
 * The settings of this machine (settings.properties next to this class): used only where a hidden
 * value is empty.
 */
public class LocalSettings {
    private static Properties properties;

    public static synchronized String ifEmpty(String hidden, String key) {
        if (hidden != null && !hidden.isEmpty()) {
            return hidden;
        }
        if (properties == null) {
            properties = new Properties();
            try (InputStream in = LocalSettings.class.getResourceAsStream("settings.properties")) {
                if (in != null) {
                    properties.load(in);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return properties.getProperty(key, hidden);
    }
}
