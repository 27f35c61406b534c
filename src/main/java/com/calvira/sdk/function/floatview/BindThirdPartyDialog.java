/*
 * Shows the current user's third-party login types so one can be bound, and reports the pick back
 * to the caller through OnLoginTypeSelectedListener. On construction it hides the Facebook, Google
 * and Amazon buttons that the LoginCoordinator marks unavailable. It then restyles each of the
 * four types that isBound finds among the current user's bindings. A click on an unbound type
 * calls the listener and closes the dialog, while a click on a bound type is ignored. Closing the
 * dialog also cancels everything queued on its HttpClient.
 */
package com.calvira.sdk.function.floatview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import com.calvira.sdk.HttpClient;
import com.calvira.sdk.LoginCoordinator;
import com.calvira.sdk.LoginUserManager;
import com.calvira.sdk.R;
import com.calvira.sdk.dialog.base.BaseXJDialog;
import com.calvira.sdk.entity.LoginBind;
import com.calvira.sdk.entity.LoginType;
import com.calvira.sdk.entity.XJUserInfo;

import java.util.List;

public class BindThirdPartyDialog extends BaseXJDialog {

    private ImageView ivBack;
    private AppCompatButton btnBindGoogle;
    private AppCompatButton btnBindFacebook;
    private AppCompatButton btnBindEmail;
    private AppCompatButton btnBindAmazon;

    /**
     * The dialog calls only cancelAll on this client, from dismiss, so anything queued on it ends
     * when the dialog closes.
     */
    private HttpClient requestManager = new HttpClient();

    private OnLoginTypeSelectedListener listener;
    private LoginCoordinator loginTypeSupport;

    /**
     * Both calls dereference the button fields, so initViews must already have assigned the
     * buttons by the time super(context) returns.
     */
    public BindThirdPartyDialog(Context context, LoginCoordinator loginTypeSupport, OnLoginTypeSelectedListener listener) {
        super(context);
        this.listener = listener;
        this.loginTypeSupport = loginTypeSupport;
        updateButtonVisibility();
        refreshBindState();
    }

    @Override
    protected void initViews() {
        ivBack = findViewById(R.id.iv_back);

        btnBindEmail = findViewById(R.id.btn_bind_email);
        btnBindFacebook = findViewById(R.id.btn_bind_fb);
        btnBindGoogle = findViewById(R.id.btn_bind_gg);
        btnBindAmazon = findViewById(R.id.btn_bind_amazon);
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        ivBack.setOnClickListener(this::onBackClick);
        btnBindGoogle.setOnClickListener(this::onGoogleClick);
        btnBindFacebook.setOnClickListener(this::onFacebookClick);
        btnBindEmail.setOnClickListener(this::onEmailClick);
        btnBindAmazon.setOnClickListener(this::onAmazonClick);
    }

    private void onAmazonClick(View view) {
        LoginType loginType = LoginType.AMAZON;
        // An already bound type is ignored: the click neither notifies the listener nor closes the
        // dialog.
        if (isBound(loginType)) {
            return;
        }
        if (listener != null) {
            listener.onLoginTypeSelected(loginType);
        }
        dismiss();

    }

    private void onEmailClick(View view) {
        LoginType loginType = LoginType.EMAIL;
        if (isBound(loginType)) {
            return;
        }
        // Unlike the other handlers, this one dismisses before notifying the listener, so dismiss
        // and its cancelAll run before the listener does.
        dismiss();
        if (listener != null) {
            listener.onLoginTypeSelected(loginType);
        }
    }

    private void onBackClick(View view) {
        dismiss();
    }

    private void onFacebookClick(View view) {
        LoginType loginType = LoginType.FB;
        if (isBound(loginType)) {
            return;
        }
        if (listener != null) {
            listener.onLoginTypeSelected(loginType);
        }
        dismiss();
    }

    private void onGoogleClick(View view) {
        LoginType loginType = LoginType.GOOGLE;
        if (isBound(loginType)) {
            return;
        }
        if (listener != null) {
            listener.onLoginTypeSelected(loginType);
        }
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bind_third_part;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        requestManager.cancelAll();
    }

    public interface OnLoginTypeSelectedListener {
        /**
         * Called when a not yet bound login type is chosen for binding.
         *
         * @param loginType the chosen login type
         */
        void onLoginTypeSelected(LoginType loginType);
    }

    /**
     * Reads the current user's bindings at each call and matches by numeric code: a binding counts
     * when its type equals loginType.getLoginType(). A null or empty binding list means nothing is
     * bound, so every click goes through to the listener.
     */
    private boolean isBound(LoginType loginType) {
        XJUserInfo user = LoginUserManager.getInstance().currentUser;
        List<LoginBind> loginBinds = user.getTripartiteBindings();
        if (loginBinds == null || loginBinds.isEmpty()) {
            return false;
        }
        for (LoginBind loginBind : loginBinds) {
            if (loginBind.type == loginType.getLoginType()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives each bound type its bound drawable and the has-bind text, while unbound buttons keep
     * the look from the layout. It runs once, from the constructor, and never resets a button.
     */
    private void refreshBindState() {
        XJUserInfo user = LoginUserManager.getInstance().currentUser;
        if (isBound(LoginType.GOOGLE)) {
            btnBindGoogle.setBackgroundResource(R.drawable.xj_ic_gg_bind);
            btnBindGoogle.setText(R.string.xj_has_bind);
        }
        if (isBound(LoginType.EMAIL)) {
            btnBindEmail.setBackgroundResource(R.drawable.xj_ic_email_bind);
            btnBindEmail.setText(R.string.xj_has_bind);
        }
        if (isBound(LoginType.FB)) {
            btnBindFacebook.setBackgroundResource(R.drawable.xj_ic_fb_bind);
            btnBindFacebook.setText(R.string.xj_has_bind);
        }
        if (isBound(LoginType.AMAZON)) {
            btnBindAmazon.setBackgroundResource(R.drawable.xj_ic_amazon_bind);
            btnBindAmazon.setText(R.string.xj_has_bind);
        }
    }

    /**
     * A type the coordinator reports unavailable is set to GONE. The email button is not handled
     * here and keeps the visibility set in the layout.
     */
    private void updateButtonVisibility() {
        btnBindFacebook.setVisibility(this.loginTypeSupport.isTypeAvailable(LoginType.FB) ? View.VISIBLE : View.GONE);
        btnBindGoogle.setVisibility(this.loginTypeSupport.isTypeAvailable(LoginType.GOOGLE) ? View.VISIBLE : View.GONE);
        btnBindAmazon.setVisibility(this.loginTypeSupport.isTypeAvailable(LoginType.AMAZON) ? View.VISIBLE : View.GONE);
    }

}
