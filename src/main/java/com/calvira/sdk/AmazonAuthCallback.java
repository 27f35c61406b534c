/*
 * A single-method callback that receives a Context, an authorization result object and the
 * fragment Uri.
 */
package com.calvira.sdk;

import android.content.Context;
import android.net.Uri;

/**
 * 亚马逊登陆回调
 */

public interface AmazonAuthCallback {

	void onAuthResult(Context context, com.amazon.identity.auth.device.interactive.b result, Uri fragmentUri);

}
