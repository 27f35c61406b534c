/*
 * Shows the dialog offered when SDK initialization fails, where the user can exit, retry or report
 * a problem. onCreateView inflates the "dialog_init_fail" layout and binds the three buttons by
 * name. registerListeners and unregisterListeners then attach and detach this class as their click
 * handler, so they need onCreateView to have run first or the fields are null. onClick tells the
 * buttons apart by comparing view ids.
 */
package com.calvira.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvira.sdk.manager.DialogManager;

public class InitFailDialog extends AnimatedDialog implements View.OnClickListener {

    private View rootView;

    private TextView exitButton;
    private TextView feedbackButton;
    private TextView againButton;

    private void bindViews() {

        // Views are looked up by id name through ResourceHelper, so the layout must define
        // tv_again, tv_exit and tv_feedbook under exactly these names.
        againButton = (TextView) ResourceHelper.getInstance(this.activity).findView(rootView, "tv_again");
        exitButton = (TextView) ResourceHelper.getInstance(this.activity).findView(rootView, "tv_exit");
        feedbackButton = (TextView) ResourceHelper.getInstance(this.activity).findView(rootView, "tv_feedbook");
    }

    @Override
    public void registerListeners() {

        againButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
    }

    @Override
    public void unregisterListeners() {
        // The parent's cleanup runs first, then the listeners are cleared so the dialog no longer
        // receives clicks.
        super.unregisterListeners();
        againButton.setOnClickListener(null);
        exitButton.setOnClickListener(null);
        feedbackButton.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // 安全退出游戏
        if (viewId == exitButton.getId()) {
            // Order matters here: activities close, then the game's exit callback (if one is
            // registered) is notified before clearCallBacks discards it, and only then are user,
            // callbacks and dialogs torn down.
            ActivityRegistry.getInstance().closeAll();
            if (CallbackRegistry.getInstance().getExitCallBack() != null) {
                CallbackRegistry.getInstance().getExitCallBack().onExit();
            }

            // 强制退出app
            LoginUserManager.getInstance().clearCurrentUser();
            CallbackRegistry.getInstance().clearCallBacks();
            DialogManager.getInstance().closeAllDialog();
            //杀死进程清除缓存
            ActivityManager activityManager = (ActivityManager) this.activity.getSystemService("activity");
            if (activityManager != null) {
                activityManager.killBackgroundProcesses(this.activity.getPackageName());
            }
            // Terminates the current process, so nothing queued after the exit branch runs.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } else if (viewId == againButton.getId()) {
            // 重试
            DialogManager.getInstance().closeInitFailDialog();
            // The dialog is closed before initialization restarts with the same activity, so a new
            // failure can show a fresh dialog.
            XJInitManager.getInstance().start(activity);
        } else if (viewId == feedbackButton.getId()) {
            // 问题反馈
            DialogManager.getInstance().closeInitFailDialog();
            // The feedback dialog replaces this one rather than stacking on top of it.
            DialogManager.getInstance().showProblemFeedbackDialog(activity, "102","","",4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = ResourceHelper.getInstance(this.activity).inflateLayout("dialog_init_fail");
        bindViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public InitFailDialog(){
        super();
    }
    /**
     * Only this constructor marks the dialog cancelable; the no-arg one keeps whatever
     * AnimatedDialog sets.
     */
    public InitFailDialog(Context context) {
        super(context);
        setCancelable(true);
    }
}
