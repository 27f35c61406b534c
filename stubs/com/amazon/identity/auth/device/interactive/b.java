// Stand-in for Login with Amazon's interactive request (class "b" of its jar, the name its callers
// keep): one sign-in opened in the browser, waiting for the redirect that ends it.
package com.amazon.identity.auth.device.interactive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public abstract class b {

    private static b waiting;

    /** The sign-in page of this request. */
    protected abstract Uri getUri(Context context);

    /** Ends this request with the redirect its sign-in page came back with. */
    protected abstract void onRedirect(Context context, Uri uri);

    /** Opens the sign-in page; the redirect comes back through WorkflowActivity. */
    public void start(Context context) {
        waiting = this;
        Intent intent = new Intent(Intent.ACTION_VIEW, getUri(context));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Hands a redirect to the sign-in waiting for it; false when none is. */
    public static boolean complete(Context context, Uri uri) {
        b request = waiting;
        waiting = null;
        if (request == null) {
            return false;
        }
        request.onRedirect(context, uri);
        return true;
    }
}
