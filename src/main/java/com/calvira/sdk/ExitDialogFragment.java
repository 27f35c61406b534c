/*
 * Exit-confirmation dialog built from the dialog_exit_game layout by resource name. Confirm tears
 * the app down: it closes the registered activities, notifies the exit callback, clears the user,
 * callbacks and dialogs, then kills the process. Cancel only closes this dialog.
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

public class ExitDialogFragment extends AnimatedDialog implements View.OnClickListener {

    private View rootView;

    private TextView cancelButton, confirmButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = ResourceHelper.getInstance(getActivity()).inflateLayout("dialog_exit_game");
        bindViews();
        return rootView;
    }

    private void bindViews() {

        // Views are found by id name through ResourceHelper; registerListeners and onClick rely on
        // both being set here.
        cancelButton = (TextView) ResourceHelper.getInstance(getActivity()).findView(rootView, "tv_cancel");
        confirmButton = (TextView) ResourceHelper.getInstance(getActivity()).findView(rootView, "tv_ok");
    }

    @Override
    public void registerListeners() {

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == confirmButton.getId()) {

            ActivityRegistry.getInstance().closeAll();
            // Runs before clearCallBacks, so the exit callback is still registered when it is
            // notified.
            if (null != CallbackRegistry.getInstance().getExitCallBack()) {
                CallbackRegistry.getInstance().getExitCallBack().onExit();
            }
            LoginUserManager.getInstance().clearCurrentUser();
            CallbackRegistry.getInstance().clearCallBacks();
            DialogManager.getInstance().closeAllDialog();
            ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);

            if (null != activityManager) {
                activityManager.killBackgroundProcesses(getActivity().getPackageName());
            }
            // killProcess ends the current process, and System.exit follows as a second way to
            // stop it, so nothing after this runs.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } else if (id == cancelButton.getId()) {
            DialogManager.getInstance().closeExitGameDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
