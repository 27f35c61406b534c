package com.calvira.sdk;

import com.google.gson.Gson;

/**
 * 对象转json
 */

public class JsonUtil {

    /**
     * Returns an empty string instead of throwing when Gson fails.
     */
    public static String toJson2(Object object) {
        String jsonString = "";
        try {
            jsonString = new Gson().toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }
}
