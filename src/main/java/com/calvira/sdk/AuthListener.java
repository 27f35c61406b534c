/*
 * Receives an authorization result: the authorized binder interface on success, or an
 * SdkException.
 */
package com.calvira.sdk;

import android.os.IInterface;

public interface AuthListener {

    public void onSuccess(IInterface authObject);

    public void onError(SdkException error);
}
