/*
 * Creates an instance of the named class with its no-argument constructor, returning null on any
 * failure.
 */
package com.calvira.sdk;

/**
 * 管理类基类：按类名反射创建可选模块，类不存在时返回 null
 */
public class BaseManager {

    protected Object instantiate(String className) {
        try {
            return Class.forName(className).newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
