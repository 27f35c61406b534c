/*
 * Keeps the listeners for the SDK's asynchronous events in one shared, lazily created instance,
 * with one field per callback interface. Code that starts an operation stores its callback with a
 * setter. Code that finishes the operation fetches the callback with the matching getter to report
 * the outcome. A getter returns null until its setter runs and again after clearCallBacks, so
 * callers need to check the result before invoking it.
 */
package com.calvira.sdk;

import com.calvira.sdk.callback.ExitCallBack;
import com.calvira.sdk.callback.LoginCallBack;
import com.calvira.sdk.callback.LoginModeCallBack;
import com.calvira.sdk.callback.PayCallBack;
import com.calvira.sdk.callback.PayGoogleCallBack;
import com.calvira.sdk.callback.PayH5CallBack;
import com.calvira.sdk.callback.SubmitUserRoleCallBack;
import com.calvira.sdk.callback.XJInitCallBack;

public class CallbackRegistry {
    /**
     * The single shared instance, created on the first getInstance call rather than when the class
     * loads.
     */
    private static CallbackRegistry instance;
    private ExitCallBack exitCallBack;
    private XJInitCallBack initCallBack;
    private LoginCallBack loginCallBack;
    private LoginModeCallBack loginModeCallBack;
    private PayCallBack payCallBack;
    private PayGoogleCallBack payGoogleCallBack;
    private PayH5CallBack payH5CallBack;
    private SubmitUserRoleCallBack submitUserRoleCallBack;

    /**
     * Private, so getInstance is the only way to obtain the registry.
     */
    private CallbackRegistry() {
    }

    public static CallbackRegistry getInstance() {
        if (instance == null) {
            instance = new CallbackRegistry();
        }
        return instance;
    }

    public XJInitCallBack getInitCallBack() {
        return this.initCallBack;
    }

    public ExitCallBack getExitCallBack() {
        return this.exitCallBack;
    }

    public LoginModeCallBack getLoginModeCallBack() {
        return this.loginModeCallBack;
    }

    public PayCallBack getPayCallBack() {
        return this.payCallBack;
    }

    public PayH5CallBack getPayH5CallBack() {
        return this.payH5CallBack;
    }

    public PayGoogleCallBack getPayGoogleCallBack() {
        return this.payGoogleCallBack;
    }

    public SubmitUserRoleCallBack getSubmitUserRoleCallBack() {
        return this.submitUserRoleCallBack;
    }

    /**
     * Resets every stored callback to null, including loginCallBack. Events that arrive afterwards
     * find no listener until the callbacks are set again.
     */
    public void clearCallBacks() {
        this.initCallBack = null;
        this.loginCallBack = null;
        this.exitCallBack = null;
        this.payH5CallBack = null;
        this.loginModeCallBack = null;
        this.submitUserRoleCallBack = null;
        this.payGoogleCallBack = null;
        this.payCallBack = null;
    }

    /**
     * Replaces any earlier init callback; only the one set most recently is kept.
     */
    public void setInitCallBack(XJInitCallBack initCallBack) {
        this.initCallBack = initCallBack;
    }

    public void setExitCallBack(ExitCallBack exitCallBack) {
        this.exitCallBack = exitCallBack;
    }

    public void setPayH5CallBack(PayH5CallBack payH5CallBack) {
        this.payH5CallBack = payH5CallBack;
    }

    public void setPayCallBack(PayCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }

    public void setLoginModeCallBack(LoginModeCallBack loginModeCallBack) {
        this.loginModeCallBack = loginModeCallBack;
    }

    public void setSubmitUserRoleCallBack(SubmitUserRoleCallBack submitUserRoleCallBack) {
        this.submitUserRoleCallBack = submitUserRoleCallBack;
    }

    public void setPayGoogleCallBack(PayGoogleCallBack payGoogleCallBack) {
        this.payGoogleCallBack = payGoogleCallBack;
    }
}
