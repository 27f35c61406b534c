/*
 * Base for SDK activities. On creation it registers each instance in ActivityRegistry under its
 * class name, and on destruction it closes that registration. It also removes the title bar,
 * adding the fullscreen flag when GlobalConfig.fullScreen is set.
 */
package com.calvira.sdk.activity.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.calvira.sdk.ActivityRegistry;
import com.calvira.sdk.GlobalConfig;

@SuppressLint("Registered")
public abstract class BaseActivity extends AppCompatActivity{
	private String registryKey;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The returned key, not the class name, is what onDestroy hands back.
		registryKey = ActivityRegistry.getInstance().registerActivity(getClass().getName(), this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if(GlobalConfig.fullScreen){
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityRegistry.getInstance().closeActivity(registryKey);
	}
}
