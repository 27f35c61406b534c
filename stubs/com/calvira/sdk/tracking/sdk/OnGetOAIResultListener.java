// Stand-in for the tracking SDK's OAID result listener (com.calvira.sdk.tracking.sdk).
package com.calvira.sdk.tracking.sdk;

public interface OnGetOAIResultListener {
    void onGetODIDResult(String oaid, boolean isSuccess);
}
