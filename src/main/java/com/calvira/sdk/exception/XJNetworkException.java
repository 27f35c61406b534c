/*
 * Signals a failed network request with an error code. The three-argument constructor also stores
 * a separate application code, which is 0 otherwise. The message-only constructor sets the code to
 * CODE_NET_ERROR.
 */
package com.calvira.sdk.exception;

import android.text.TextUtils;

public class XJNetworkException extends BaseXJException {
    public final static int CODE_NET_ERROR = 20001;
    public final static int CODE_APP_CODE_ERROR = 20002;
    public final static int CODE_APP_RESULT_ERROR = 20003;
    public final static int CODE_ERROR_SKU_EMPTY = 20003;
    protected int mAppNetworkCode = 0;

    public XJNetworkException(int code) {
        super(code);
    }

    public XJNetworkException(int code, String message) {
        super(code, message);
    }

    public XJNetworkException(String message) {
        super(message);
        this.mErrorCode = CODE_NET_ERROR;
    }

    public XJNetworkException(int errorCode, int appNetworkCode, String message) {
        super(message);
        this.mErrorCode = errorCode;
        this.mAppNetworkCode = appNetworkCode;
    }

    public int getAppNetworkCode() {
        return mAppNetworkCode;
    }

    @Override
    public String getMessage() {
        String message = super.getMessage();
        // The default text replaces a null or empty message only for CODE_NET_ERROR. Other codes
        // return the message as given.
        if (mErrorCode == CODE_NET_ERROR && TextUtils.isEmpty(message)) {
            message = "请求失败，请检测网络是否正常";
        }
        return message;
    }
}
