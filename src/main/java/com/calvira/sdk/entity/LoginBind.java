/*
 * Pairs a public int type code with a public String value.
 */
package com.calvira.sdk.entity;

import java.io.Serializable;

public class LoginBind implements Serializable, Cloneable {
    public int type;
    public String value;
}
