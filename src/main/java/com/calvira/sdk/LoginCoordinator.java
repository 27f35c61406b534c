package com.calvira.sdk;

import android.app.Activity;
import android.content.Intent;

import com.calvira.sdk.entity.LoginType;

import java.util.HashMap;
import java.util.Map;

/**
 * 登陆通道接入管理
 */
public class LoginCoordinator implements ActivityLifecycleListener {

	private Map<LoginType, ActivityLifecycleListener> handlers = new HashMap<LoginType, ActivityLifecycleListener>();

	private long createTime;

	private long lastClickTime = 0L;

	/**
	 * All eight channels are created up front and keyed by type, so a type missing from the map is
	 * silently ignored by the methods below.
	 */
	public LoginCoordinator(Activity activity) {

		this.createTime = System.currentTimeMillis();

		handlers.put(LoginType.NORMAL, new NormalLoginHandler(activity));
		handlers.put(LoginType.PHONE, new PhoneLoginChannel(activity));
		handlers.put(LoginType.AMAZON, new AmazonLoginChannel(activity));
		handlers.put(LoginType.FB, new FacebookLogin(activity));
		handlers.put(LoginType.GOOGLE, new GoogleLoginHandler(activity));
		handlers.put(LoginType.VISITOR, new VisitorLoginHandler(activity));
		handlers.put(LoginType.EMAIL, new EmailLoginHandler(activity));
		handlers.put(LoginType.AUTO, new AutoLoginHandler(activity));


	}

	/**
	 * 时间段去抖，间隔1秒
	 * 
	 * @return 是否通过
	 */
	private boolean isDebounceElapsed() {
		// Passes at most once per 1000 ms across all login types. The first call always passes
		// because lastClickTime starts at 0; a call at 1000 ms after the last one is still
		// rejected.
		long now = System.currentTimeMillis();
		if (now - lastClickTime > 1000L) {
			lastClickTime = now;
			return true;
		}
		return false;
	}

	/**
	 * Every channel gets the same callback. Channels need this before a login starts; the Google
	 * channel builds its sign-in client here.
	 */
	@Override
	public void setCallback(LoginCallback listener) {
		for (ActivityLifecycleListener handler : handlers.values()) {
			handler.setCallback(listener);
		}
	}

	/**
	 * 直接开始登陆过程
	 */
	public void loginWith(LoginType type) {

		if (handlers.containsKey(type)) {
			// Calls the channel's onResume to begin login directly; the throttled path below calls
			// onPause instead.
			handlers.get(type).onResume();
		}
	}

	/**
	 * 有去抖动的登陆
	 */
	public void loginWithThrottle(LoginType type) {

		if (!isDebounceElapsed()) {
			return;
		}

		if (handlers.containsKey(type)) {
			handlers.get(type).onPause();
		}
	}


	@Override
	public void onResume() {

		
	}

	@Override
	public void onPause() {

		
	}

	@Override
	public void onDestroy() {

		for (ActivityLifecycleListener handler : handlers.values()) {
			handler.onDestroy();
		}
		
	}


	@Override
	public boolean onBackPressed() {
		return false;
	}


	/**
	 * 是否可用
	 */
	public boolean isTypeAvailable(LoginType type) {

		if (handlers.containsKey(type)) {
			// Each channel's onBackPressed answers availability; for Google it checks Play
			// services.
			return handlers.get(type).onBackPressed();
		}

		return false;
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go to every channel, so each must filter by its own request code.
		for (ActivityLifecycleListener handler : handlers.values()) {
			handler.onActivityResult(requestCode, resultCode, data);
		}
		
	}
}
