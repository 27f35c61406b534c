package com.calvira.sdk;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the SDK's small message dialogs (loading): a frameless dialog with a settable message.
 */
public abstract class BaseDialog2 extends Dialog {

    public BaseDialog2(Context context) {
        super(context, R.style.XJUi_CommonDialog);
    }

    public abstract void setMessage(CharSequence message);
}
