/*
 * Converts JSON into Java collections with Gson: a Config into a flat name-to-value map via
 * JsonUtil, and a JSON array into a list.
 */
package com.calvira.sdk;

import com.calvira.sdk.entity.Config;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * 配置与列表的 JSON 解析
 */
public class ConfigParser {

    // 字段名 -> 字段值（int 字段转为字符串）；config 为 null 时返回 null
    public static Map<String, String> parse(Config config) {
        return new Gson().fromJson(JsonUtil.toJson(config), new TypeToken<Map<String, String>>() {
        }.getType());
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        // getParameterized builds List<clazz> at run time, so elements become clazz instances.
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
