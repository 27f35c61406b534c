/*
 * Keeps at most one live instance of each dialog kind in a lazily created singleton. Each show
 * method closes the kind's previous instance, builds a new one and shows it, mostly through the
 * activity's fragment manager. Each close method dismisses the instance and nulls its field, and
 * closeAllDialog runs all eight of them. The exit, loading and init-fail dialogs sit in static
 * fields and the others in fields of the singleton, so both groups outlive any single activity.
 * popDialog pops a static stack of weak references and shows again whatever dialog is still alive.
 */
package com.calvira.sdk.manager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.calvira.sdk.AnimatedDialog;
import com.calvira.sdk.ContextUtil;
import com.calvira.sdk.ExitDialogFragment;
import com.calvira.sdk.InitFailDialog;
import com.calvira.sdk.LoadingDialog;
import com.calvira.sdk.ProblemFeedbackDialog;
import com.calvira.sdk.UserAgreementDialog;
import com.calvira.sdk.UserCustomDialog;
import com.calvira.sdk.UserHelpPowerDialog;
import com.calvira.sdk.WebPageDialog;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * 对话框Dialog管理者
 */

public class DialogManager {

	/**
	 * 退出游戏Dialog
	 */
	private static ExitDialogFragment mExitGameDialog;


	/**
	 * 加载等待Dialog
	 */
	private static LoadingDialog mLoadingDialog;

	/**
	 * 问题反馈Dialog
	 */
	private ProblemFeedbackDialog mProblemFeedbackDialog;

	/**
	 * 获取用户数据Dialog
	 */
	private UserCustomDialog mUserCustomDialog;

	private UserHelpPowerDialog mUserHelpPowerDialog;

	/**
	 * 同意协议弹窗
	 */
	private UserAgreementDialog userAgreementDialog;

	/**
	 * 孝态度弹窗
	 */
	private WebPageDialog parentCareProjectDialog;

	private static InitFailDialog mInitFailDialog;

	/**
	 * Created on the first getInstance call and reused by every later call.
	 */
	private static DialogManager mDialogManager;

	/**
	 * Weak references let a dialog held here be garbage-collected, so an entry can pop as null.
	 */
	private static Stack<WeakReference<AnimatedDialog>> dialogStack = new Stack<>();

	public static DialogManager getInstance() {
		if (mDialogManager == null) {
			mDialogManager = new DialogManager();
		}
		return mDialogManager;
	}

	private DialogManager() {
	}

	/**
	 * 取出dialog栈顶的弹窗并重新显示，如果栈中不存在弹窗将返回空
	 */
	@Deprecated
	public AnimatedDialog popDialog() {
		if (!dialogStack.isEmpty()) {
			// The entry is removed even if its dialog was collected, so null is returned both for
			// an empty stack and for a collected dialog.
			AnimatedDialog dialogOption = dialogStack.pop().get();
			if (dialogOption != null) dialogOption.showWithTransaction();
			return dialogOption;
		}
		return null;
	}

	/**
	 * 取出dialog栈顶的弹窗并添加到Activity中，如果栈中不存在弹窗将返回空
	 */
	public AnimatedDialog popDialog(Activity mActivity) {
		if (!dialogStack.isEmpty()) {
			AnimatedDialog dialogOption = dialogStack.pop().get();
			if (dialogOption != null) {
				// AnimatedDialog is added as a fragment, tagged with its simple class name; commit
				// schedules the transaction rather than running it at once.
				android.app.FragmentTransaction fragmentTransaction = mActivity.getFragmentManager().beginTransaction();
				fragmentTransaction.add(dialogOption, dialogOption.getClass().getSimpleName());
				fragmentTransaction.commit();
			}
			return dialogOption;
		}
		return null;
	}

	/**
	 * 获取用户登录数据对话框
	 *
	 * @param context
	 * @return
	 */
	public UserCustomDialog showUserCustomDialog(Activity context) {
		// Closing first dismisses the earlier instance; otherwise it would stay on screen with no
		// field left to close it.
		if (mUserCustomDialog != null) {
			closeUserCustomDialog();
		}
		mUserCustomDialog = new UserCustomDialog(context);
		mUserCustomDialog.showDialog(context.getFragmentManager());
		return mUserCustomDialog;
	}

	public UserHelpPowerDialog showUserHelpPowerDialog(Activity context) {
		if (mUserHelpPowerDialog != null) {
			closeUserHelpPowerDialog();
		}
		mUserHelpPowerDialog = new UserHelpPowerDialog(context);
		mUserHelpPowerDialog.showDialog(context.getFragmentManager());
		return mUserHelpPowerDialog;
	}

	/**
	 * Same flow as the one-argument overload, with a tip resource id passed to the dialog.
	 */
	public UserHelpPowerDialog showUserHelpPowerDialog(Activity context, int tipResId) {
		if (mUserHelpPowerDialog != null) {
			closeUserHelpPowerDialog();
		}
		mUserHelpPowerDialog = new UserHelpPowerDialog(context, tipResId);
		mUserHelpPowerDialog.showDialog(context.getFragmentManager());
		return mUserHelpPowerDialog;
	}

	/**
	 * 获取问题反馈对话框
	 */
	public ProblemFeedbackDialog showProblemFeedbackDialog(Activity context, String msg, String url, String radioNames,
	                                                       int spaceHeight) {

		// Any previous feedback dialog is dismissed, so a new message or url always gets a fresh
		// dialog.
		if (mProblemFeedbackDialog != null) {
			closeProblemFeedbackDialog();
		}

		mProblemFeedbackDialog = new ProblemFeedbackDialog(context, msg, url, radioNames, spaceHeight);
		mProblemFeedbackDialog.showDialog(context.getFragmentManager());
		return mProblemFeedbackDialog;

	}

	/**
	 * 退出游戏对话框
	 */
	public ExitDialogFragment showExitGameDialog(Activity context) {
		if (mExitGameDialog != null) {
			closeExitGameDialog();
		}
		// The old dialog is closed before the context check, so an invalid context still removes
		// it and then returns null.
		if (ContextUtil.isInvalid(context)) return null;
		mExitGameDialog = new ExitDialogFragment();
		mExitGameDialog.showDialog(context.getFragmentManager());
		return mExitGameDialog;
	}

	/**
	 * 初始化失败的提示
	 */
	public InitFailDialog showInitFailDialog(Activity context) {
		if (mInitFailDialog != null) {
			closeInitFailDialog();
		}
		if (ContextUtil.isInvalid(context)) return null;
		mInitFailDialog = new InitFailDialog(context);
		// Made non-cancelable before it is shown, so back press or an outside touch cannot dismiss
		// it.
		mInitFailDialog.setCancelable(false);
		mInitFailDialog.showDialog(context.getFragmentManager());
		return mInitFailDialog;
	}

	/**
	 * 显示加载对话框
	 *
	 * @param context
	 * @param msg     将会显示加载框并重置文本信息
	 * @return
	 */
	public LoadingDialog showLoadingDialog(Context context, CharSequence msg) {
		// Defaults cancelableOutSide to true.
		return showLoadingDialog(context, msg, true);
	}

	/**
	 * 展示网页弹窗(孝态度相关)
	 */
	public WebPageDialog showParentCareProjectDiaLog(Context context) {

		if (parentCareProjectDialog != null) {
			closeParentCareProjectDiaLog();
		}

		// Built from a plain Context and shown with show(), not through a fragment manager.
		parentCareProjectDialog = new WebPageDialog(context);
		// Dismissing by any route clears the field, so the next show builds a fresh dialog instead
		// of reusing a dismissed one. A replaced dialog's late dismiss leaves its successor alone.
		parentCareProjectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				if (dialogInterface == parentCareProjectDialog) closeParentCareProjectDiaLog();
			}
		});

		parentCareProjectDialog.show();

		return parentCareProjectDialog;
	}

	/**
	 * 展示用户协议弹窗
	 */
	public UserAgreementDialog showUserAgreementDialog(Activity context) {

		if (userAgreementDialog != null) {
			closeUserAgreementDialog();
		}

		userAgreementDialog = new UserAgreementDialog(context);

		userAgreementDialog.showDialog(context.getFragmentManager());

		return userAgreementDialog;
	}

	/**
	 * 显示加载对话框
	 *
	 * @param context
	 * @param msg               将会显示加载框并重置文本信息
	 * @param cancelableOutSide
	 * @return
	 */
	public LoadingDialog showLoadingDialog(Context context, CharSequence msg, boolean cancelableOutSide) {
		// Unlike the other dialogs, an existing loading dialog is reused, so cancelableOutSide
		// only applies on creation: showing with false and then with true keeps the first setting
		// until the dialog is closed.
		if (ContextUtil.isInvalid(context)) return null;

		if (mLoadingDialog == null) {
			mLoadingDialog = new LoadingDialog(context, cancelableOutSide);
		}
		//修复宿主在释放LoadingDialog没有关闭的时候
		mLoadingDialog.setOnDismissListener(dialog -> { if (dialog == mLoadingDialog) closeLoadingDialog(); });
		// The message is replaced only when msg is non-empty, so a null or empty msg keeps the
		// previous text.
		mLoadingDialog.show();
		if (!TextUtils.isEmpty(msg)) mLoadingDialog.setMessage(msg);
		return mLoadingDialog;
	}

	/**
	 * 关闭所有对话框
	 */

	public void closeAllDialog() {
		// Each close nulls its field even when it was already null, so this can be called
		// repeatedly, as both activity destroy and logout do.
		closeLoadingDialog();
		closeExitGameDialog();
		closeUserCustomDialog();
		closeUserAgreementDialog();
		closeParentCareProjectDiaLog();
		closeUserHelpPowerDialog();
		closeProblemFeedbackDialog();
		closeInitFailDialog();
	}

	/**
	 * 关闭退出游戏对话框
	 */
	public void closeExitGameDialog() {
		if (mExitGameDialog != null) {
			mExitGameDialog.dismiss();
		}
		mExitGameDialog = null;
	}

	/**
	 * 关闭初始化失败的提示
	 */
	public void closeInitFailDialog() {
		if (mInitFailDialog != null) {
			mInitFailDialog.dismiss();
		}
		mInitFailDialog = null;
	}

	/**
	 * 关闭加载对话框
	 */
	public void closeLoadingDialog() {
		if (mLoadingDialog != null) {
			// Dismissed only while showing, but the field is cleared either way, so the next show
			// creates a new instance.
			if (mLoadingDialog.isShowing()) {
				mLoadingDialog.dismiss();
			}
		}
		mLoadingDialog = null;
	}

	/**
	 * 关闭孝态度的网页弹窗
	 */
	public void closeParentCareProjectDiaLog() {

		if (parentCareProjectDialog != null) {
			parentCareProjectDialog.dismiss();
		}

		parentCareProjectDialog = null;
	}

	/**
	 * 关闭问题反馈对话框
	 */
	public void closeProblemFeedbackDialog() {
		if (mProblemFeedbackDialog != null) {
			mProblemFeedbackDialog.dismiss();
		}
		mProblemFeedbackDialog = null;
	}

	/**
	 * 关闭同意协议弹窗
	 */
	public void closeUserAgreementDialog() {

		if (userAgreementDialog != null) {
			userAgreementDialog.dismiss();
		}

		userAgreementDialog = null;
	}

	/**
	 * 关闭用户自定义数据收集对话框
	 */
	public void closeUserCustomDialog() {
		if (mUserCustomDialog != null) {
			// These two dialogs are closed with their animated dismiss rather than a plain
			// dismiss.
			mUserCustomDialog.dismissWithAnimation();
		}
		mUserCustomDialog = null;
	}

	public void closeUserHelpPowerDialog() {
		if (mUserHelpPowerDialog != null) {
			mUserHelpPowerDialog.dismissWithAnimation();
		}
		mUserHelpPowerDialog = null;
	}

	/**
	 * Returns false on every call.
	 */
	public boolean isAfterLandingShow() {
		return false;
	}
}
