/*
 * JSON helpers. toJson serializes any object with a new Gson instance and returns an empty string
 * if serialization throws. getStringList reads the JSONArray under a key into strings, and
 * getStringArray turns that list into an array.
 */
package com.calvira.sdk;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对象转json；从json取字符串数组
 */

public class JsonUtil {
    private static final String TAG = "com.calvira.sdk.JsonUtil";

    public static String toJson(Object object) {
        String jsonString = "";
        try {
            jsonString = new Gson().toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    public static String[] getStringArray(JSONObject jsonObject, String key){
        List<String> list = getStringList(jsonObject, key);
        if(list == null){
            // Null passes through when the key is missing, the value is not an array, or an
            // element could not be read.
            return null;
        }

        return list.toArray(new String[list.size()]);
    }

    public static List<String> getStringList(JSONObject jsonObject, String key){
        // optJSONArray gives null both for a missing key and for a non-array value, so both cases
        // return null rather than an empty list.
        JSONArray array = jsonObject.optJSONArray(key);
        if(array == null){
            return null;
        }
        List<String> list = new ArrayList<>(array.length());

        for(int i=0; i<array.length(); ++i){
            try {
                list.add(array.getString(i));
            } catch (JSONException e) {
                SdkLogger.getInstance().debug(TAG, key + " has no mapping in json, returning null array");
                // One unreadable element discards the whole list instead of returning the elements
                // read so far.
                return null;
            }
        }

        return list;
    }
}
