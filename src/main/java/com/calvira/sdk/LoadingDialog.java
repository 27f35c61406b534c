/*
 * Small centred progress dialog. onCreate inflates the "dialog_loading" layout by name, finds the
 * hint text and image views, and starts the image's frame animation. show then sizes the window to
 * 260 by 80 dp and registers the dialog as its own key listener. The cancelable flag chosen at
 * construction is read only in onKey, where it decides whether the back key is swallowed.
 */
package com.calvira.sdk;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 加载中的对话框
 */
public class LoadingDialog extends BaseMessageDialog implements DialogInterface.OnKeyListener {

    /**
     * Sizes in dp, converted to pixels by DensityUtil each time show runs.
     */
    private final int WIDTH_DP = 260;
    private final int HEIGHT_DP = 80;

    private TextView hintText;

    private ImageView loadingImage;

    private Context context;

    private View contentView;

    private boolean cancelable = true;

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
    }


    private void initViews() {
        hintText = (TextView) ResourceHelper.getInstance(context).findView(contentView, "loading_tv_hint");
        loadingImage = (ImageView) ResourceHelper.getInstance(context).findView(contentView, "loading_img");
        // The layout must give loading_img an AnimationDrawable background, or this cast throws
        // ClassCastException.
        AnimationDrawable drawable = (AnimationDrawable) loadingImage.getBackground();
        drawable.start();
    }

    public LoadingDialog(Context context, boolean cancelable) {
        super(context);
        this.context = context;
        this.cancelable = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews looks up views inside contentView, so it must run after this inflation.
        contentView = ResourceHelper.getInstance(context).inflateLayout("dialog_loading");
        setContentView(contentView);
        initViews();
        setCancelable(true);
        // Touching outside never dismisses; back-key handling is left to onKey.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 不可取消的时候拦截back键
        if (keyCode == KeyEvent.KEYCODE_BACK && !cancelable) {
            // Returning true consumes the key so the dialog stays open; returning false leaves the
            // default back handling in place.
            return true;
        }
        return false;
    }

    @Override
    public void setMessage(CharSequence message) {
        // hintText is assigned only in onCreate, so calling this before the dialog is created
        // throws NullPointerException.
        hintText.setText(message);
    }

    @Override
    public void show() {
        // Attributes are set after super.show, once the window exists, and are re-applied on every
        // show.
        super.show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DensityUtil.dp2px(context, WIDTH_DP);
            lp.height = DensityUtil.dp2px(context, HEIGHT_DP);
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        // Registered on each show, replacing any key listener set earlier.
        setOnKeyListener(this);
    }
}
