/*
 * Routes login and binding requests to one channel per LoginType, each built for the given
 * Activity in the constructor. setCallback, onDestroy and onActivityResult are forwarded to every
 * channel, so one setCallback call reaches all of them and each channel picks out its own request
 * codes. loginWithThrottle lets through at most one login per second, while bindWith and
 * isTypeAvailable dispatch directly. The coordinator's own bind and login do nothing, and its
 * isAvailable returns false.
 */
package com.calvira.sdk;

import android.app.Activity;
import android.content.Intent;

import com.calvira.sdk.entity.LoginType;

import java.util.HashMap;
import java.util.Map;

/**
 * 登陆通道接入管理
 */
public class LoginCoordinator implements LoginChannel {

	private Map<LoginType, LoginChannel> handlers = new HashMap<LoginType, LoginChannel>();

	private long createTime;

	private long lastClickTime = 0L;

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
		// A call passes only if more than 1000 ms have gone by since the last accepted call, and
		// rejected calls do not move the window. With an accepted call at t, a call at t+600 fails
		// and one at t+1200 passes.
		long now = System.currentTimeMillis();
		if (now - lastClickTime > 1000L) {
			lastClickTime = now;
			return true;
		}
		return false;
	}

	@Override
	public void setCallback(LoginCallback listener) {
		for (LoginChannel handler : handlers.values()) {
			handler.setCallback(listener);
		}
	}

	/**
	 * 直接开始绑定过程
	 */
	public void bindWith(LoginType type) {

		if (handlers.containsKey(type)) {
			// Calls the channel's bind to bind the current account to it directly; the throttled path
			// below calls login instead.
			handlers.get(type).bind();
		}
	}

	/**
	 * 有去抖动的登陆
	 */
	public void loginWithThrottle(LoginType type) {

		// The debounce window is used up even when the type has no channel.
		if (!isDebounceElapsed()) {
			return;
		}

		if (handlers.containsKey(type)) {
			handlers.get(type).login();
		}
	}


	@Override
	public void bind() {

		
	}

	@Override
	public void login() {

		
	}

	@Override
	public void onDestroy() {

		for (LoginChannel handler : handlers.values()) {
			handler.onDestroy();
		}
		
	}


	@Override
	public boolean isAvailable() {
		return false;
	}


	/**
	 * 是否可用
	 */
	public boolean isTypeAvailable(LoginType type) {

		if (handlers.containsKey(type)) {
			// For Google, isAvailable also checks Play services.
			return handlers.get(type).isAvailable();
		}

		return false;
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (LoginChannel handler : handlers.values()) {
			handler.onActivityResult(requestCode, resultCode, data);
		}
		
	}
}
