package com.calvira.sdk.constant;

/**
 * 方法返回的code常量类
 */
public class XJCode {

    //初始化成功
    public static final int CODE_INIT_SUCCESS = 10001;
    //初始化失败
    public static final int CODE_INIT_FAIL = 10002;
}
