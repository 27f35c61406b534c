package com.calvira.sdk;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the SDK's small message dialogs (loading): a frameless dialog with a settable message.
 */
public abstract class BaseMessageDialog extends Dialog {

    public BaseMessageDialog(Context context) {
        super(context, R.style.XJUi_CommonDialog);
    }

    public abstract void setMessage(CharSequence message);
}
