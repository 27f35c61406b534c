/*
 * Holds one phone area code entry; its display text is the type, a space and the area code.
 */
package com.calvira.sdk.entity;

public class XJMobileAreaCode {
    public String type;
    public String areaCode;
    public String name;

    public String getShowText() {
        return type + " " + areaCode;
    }
}
