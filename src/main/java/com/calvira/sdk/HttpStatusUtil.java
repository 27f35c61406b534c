package com.calvira.sdk;

public class HttpStatusUtil {

    /**
     * 判断http status code是不是服务器错误
     * @param statusCode status code
     * @return true if status code 5xx, otherwise false
     */
    public static boolean isServerError(int statusCode) {
        return statusCode >= 500 && statusCode < 600;
    }
}
