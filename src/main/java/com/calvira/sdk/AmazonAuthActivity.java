package com.calvira.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.amazon.identity.auth.device.workflow.WorkflowActivity;

/**
 * The AmazonAuthActivity passes the received intent data on to the workflow and finishes.
 */
public class AmazonAuthActivity extends Activity  {

	private static final String TAG = "com.calvira.sdk.AmazonAuthActivity";

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		SdkLogger.getInstance().info(TAG, "onCreate");
		WorkflowActivity.a(this.getIntent().getData(), this,
				TAG);
		SdkLogger.getInstance().info(TAG, "finish");
		this.finish();
	}

}
