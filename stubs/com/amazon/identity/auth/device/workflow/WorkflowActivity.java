// Stand-in for Login with Amazon's redirect receiver (its jar's WorkflowActivity; a is the
// obfuscated name its callers keep): hands the amzn:// redirect to the sign-in waiting for it.
package com.amazon.identity.auth.device.workflow;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.amazon.identity.auth.device.interactive.b;

public final class WorkflowActivity {

    public static void a(Uri data, Activity activity, String tag) {
        if (data == null || !b.complete(activity, data)) {
            Log.w(tag, "no sign-in waits for the redirect " + data);
        }
    }
}
