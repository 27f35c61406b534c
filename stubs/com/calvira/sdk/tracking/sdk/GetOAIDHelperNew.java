// Stand-in for the tracking SDK's OAID lookup (com.calvira.sdk.tracking.sdk): there is no OAID
// service on this machine, so the lookup reports an empty id and failure.
package com.calvira.sdk.tracking.sdk;

import android.content.Context;

public class GetOAIDHelperNew {
    public GetOAIDHelperNew(String assetFileName, String oaidLibraryString) {
    }

    public void getOAID(Context context, OnGetOAIResultListener listener) {
        listener.onGetODIDResult("", false);
    }
}
