/*
 * A dialog with the XJUi_CommonDialog style that keeps the context it was built with.
 */
package com.calvira.sdk;

import android.app.Dialog;
import android.content.Context;

/**
 * SDK 弹窗基类
 */
public class BaseDialog extends Dialog {

    protected Context context;

    public BaseDialog(Context context) {
        super(context, R.style.XJUi_CommonDialog);
        this.context = context;
    }
}
