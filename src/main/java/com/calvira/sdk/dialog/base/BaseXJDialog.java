/*
 * Base dialog that sets its subclass layout and calls initViews inside the constructor. It uses
 * the XJUi_CommonDialog style unless a theme is passed.
 */
package com.calvira.sdk.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.calvira.sdk.R;

public abstract class BaseXJDialog extends Dialog {

    protected Context mContext;

    public BaseXJDialog(@NonNull Context context) {
        super(context, R.style.XJUi_CommonDialog);
        init(context);
    }

    /**
     * Runs from the base constructor, so subclass overrides of getLayoutId and initViews execute
     * before the subclass's own field initializers and constructor body.
     */
    private void init(Context context){
        mContext = context;
        setContentView(getLayoutId());
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    public BaseXJDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }
}
