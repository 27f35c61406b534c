package com.calvira.sdk;

import java.io.Serializable;

/**
 * The fields every server reply carries: code ("100" is success) and msg.
 */
public class BaseResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    public String code;
    public String msg;
}
