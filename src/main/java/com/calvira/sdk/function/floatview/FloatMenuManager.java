/*
 * A singleton that places a floating menu overlay over an activity's content while a user is
 * logged in; tapping the draggable view starts FloatUserActivity. show builds the overlay the
 * first time it sees an activity, and for the same activity it only re-attaches and reveals it.
 * hide, or a missing user, makes the overlay invisible without removing it. recreate swaps the
 * singleton for a fresh instance shown on the same activity.
 */
package com.calvira.sdk.function.floatview;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calvira.sdk.LoginUserManager;
import com.calvira.sdk.R;

public class FloatMenuManager {
    private Activity activity;
    private FrameLayout.LayoutParams layoutParams;
    private FrameLayout rootView;
    private DragView floatMenuView;
    private static FloatMenuManager INSTANCE = new FloatMenuManager();

    private FloatMenuManager() {
    }

    public static FloatMenuManager getInstance() {
        return INSTANCE;
    }

    private void createFloatView() {
        this.rootView = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.floating_menu, null);
        this.floatMenuView = this.rootView.findViewById(R.id.floating_menu_div);
        this.floatMenuView.setOnClickCallback(new DragView.ClickCallback() {
            @Override
            public void onClick(View view) {
                activity.startActivity(FloatUserActivity.createIntent(activity));
            }
        });
        this.layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The full-size params let the inflated root cover the content area, with its gravity at
        // bottom centre.
        this.layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    }

    private void attachToWindow() {
        if (this.rootView == null) {
            return;
        }
        // Adding only when the view has no parent lets show be called again for the same activity
        // without adding the view twice.
        if (this.rootView.getParent() == null) {
            this.activity.getWindow().addContentView(rootView, layoutParams);
        }
        if (this.rootView != null) {
            this.rootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The old instance's view is only hidden, not removed, and the new instance inflates its own
     * view for the same activity. Callers that kept the old reference still talk to the old
     * instance.
     */
    public void recreate() {
        hideView();
        INSTANCE = new FloatMenuManager();
        INSTANCE.show(this.activity);
    }

    public void hide() {
        hideView();
    }

    public void show(Activity activity) {
        if (activity == null) {
            return;
        }
        if (!LoginUserManager.getInstance().hasCurrentUser()) {
            hideView();
            return;
        }
        if (this.activity != null && this.activity.equals(activity) && this.rootView != null) {
            attachToWindow();
            return;
        }
        this.activity = activity;
        createFloatView();
        attachToWindow();
    }

    private void hideView() {
        if (this.rootView != null) {
            this.rootView.setVisibility(View.INVISIBLE);
        }
    }
}
