/*
 * DialogFragment base for a frameless, dimmed, immersive dialog that fades in when started and
 * fades out on animated dismissal. onStart sets up the window and starts a 300 ms fade-in, and
 * only when that fade-in ends are the back-key and system-UI listeners registered.
 * dismissWithAnimation removes those listeners before a 300 ms fade-out that ends in
 * dismissAllowingStateLoss. The Activity found from the constructor's Context is used by
 * showWithTransaction and by the reflective fallback that showDialog takes when show throws.
 */
package com.calvira.sdk;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import java.lang.reflect.Method;

public class AnimatedDialog extends DialogFragment implements DialogInterface.OnKeyListener, View.OnSystemUiVisibilityChangeListener {

	/**
	 * Owning Activity, found by unwrapping the constructor's Context. It stays null with the
	 * no-arg constructor or when no Activity is in the wrapper chain, and then showWithTransaction
	 * does nothing.
	 */
	public Activity activity;
	public String tag = getClass().getSimpleName();
	/**
	 * Null in this class; once a subclass sets it, it receives the system-UI visibility listener
	 * so immersive mode can be reapplied.
	 */
	protected View contentView;

	/**
	 * Rejects a Context that equals its own application Context; the Activity found here supplies
	 * the fragment manager for showWithTransaction and showSafely.
	 */
	public AnimatedDialog(Context context) {
		if (context.getClass().equals("Application") || context.equals(context.getApplicationContext())) {
			throw new IllegalArgumentException("BaseAnimationDialog of Context can't be ApplicationContext!!!");
		}
		activity = findActivity(context);
	}
	
	/**
	 * Shows under the class's simple name as tag; if show throws, for example
	 * IllegalStateException after the Activity saved its state, it falls back to showSafely.
	 */
	public void showDialog(FragmentManager manager) {
        try {
            show(manager, getClass().getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
            showSafely();
        }
    }
	/**
	 * 隐藏系统栏，进入沉浸模式
	 */
	protected void applyImmersiveMode() {
		if (getDialog() != null && getDialog().getWindow() != null) {
			int hideFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
			// IMMERSIVE_STICKY lets a swipe reveal the bars only for a moment, and
			// onSystemUiVisibilityChange reapplies these flags whenever visibility changes.
			getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | hideFlags);
		}
	}

	/**
	 * Called when the fade-in ends, so the back key is consumed and immersive mode re-enforced
	 * only once the dialog is fully shown.
	 */
	public void registerListeners() {
		if (getDialog() != null) {
			getDialog().setOnKeyListener(this);
		}

        if (contentView != null) {
            contentView.setOnSystemUiVisibilityChangeListener(this);
        }
	}

	public void unregisterListeners() {
		if (getDialog() != null) {
			getDialog().setOnKeyListener(null);
		}

        if (contentView != null) {
            contentView.setOnSystemUiVisibilityChangeListener(null);
        }
	}

	@Override
	public void dismiss() {
		// dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss throws
		// after the Activity has saved its state.
		dismissAllowingStateLoss();
	}

	public void showWithTransaction() {
		if (activity != null) {
			getDialog().show();
			FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
			transaction.show(this);
			transaction.commit();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Theme 0 lets the frameless style use its default theme.
		setStyle(DialogFragment.STYLE_NO_FRAME, 0);
	}

	public AnimatedDialog() {
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (getDialog() != null && getDialog().getWindow() != null) {
			WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
			params.alpha = 1.0f;
			params.dimAmount = 0.5f;
			getDialog().getWindow().setAttributes(params);
			getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			// Clearing these flags lets the dialog window take focus and talk to the input method,
			// which SOFT_INPUT_STATE_VISIBLE needs to show the keyboard.
			getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			applyImmersiveMode();


			AlphaAnimation anim = new AlphaAnimation(0, 1);
			anim.setStartTime(300);
			anim.setDuration(300);
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					registerListeners();
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
			if (getView() != null) {
				getView().startAnimation(anim);
			}
		}
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Returning true for the back key consumes it, so back cannot close the dialog; other keys
		// get default handling.
		return keyCode == KeyEvent.KEYCODE_BACK;
	}

	@Override
	public void onSystemUiVisibilityChange(int visibility) {
		applyImmersiveMode();
	}

	/**
	 * Fallback that invokes DialogFragment's showAllowingStateLoss(FragmentManager, String)
	 * through reflection; any failure, such as the method not being found or activity being null,
	 * is caught and only printed.
	 */
	private void showSafely() {

		try {
			// show() 失败时通过反射调用 showAllowingStateLoss
			Class[] paramTypes = new Class[2];
			paramTypes[0] = FragmentManager.class;
			paramTypes[1] = String.class;
			Method showMethod = Class.forName("android.app.DialogFragment").getDeclaredMethod("showAllowingStateLoss", paramTypes);
			if (showMethod != null) {
				showMethod.setAccessible(true);
				showMethod.invoke(this, activity.getFragmentManager(), getClass().getSimpleName());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Follows getBaseContext() through nested ContextWrappers until an Activity appears, and
	 * returns null at a null or non-wrapper Context.
	 */
	private Activity findActivity(Context context) {
		if (context == null) {
			return null;
		}
		if (context instanceof Activity) {
			return (Activity) context;
		} else if (context instanceof ContextWrapper) {
			return findActivity(((ContextWrapper) context).getBaseContext());
		} else {
			return null;
		}
	}

	public void dismissWithAnimation() {
		// Unregistered first so no key or visibility callbacks run while the dialog fades out.
		unregisterListeners();
		if (getDialog() == null)
			return;
		if (!getDialog().isShowing())
			return;
		try {
			AlphaAnimation anim = new AlphaAnimation(1, 0);
			anim.setDuration(300);
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// With a view to fade, the dialog is removed only after the 300 ms fade-out ends.
					dismissAllowingStateLoss();
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
			if (getView() != null) {
				getView().startAnimation(anim);
			} else {
				// With no view to animate, the dialog is removed at once.
				dismissAllowingStateLoss();
			}
		} catch (Exception e) {
			e.printStackTrace();
			SdkLogger.getInstance().warn(e.getMessage());
		}
	}
}
