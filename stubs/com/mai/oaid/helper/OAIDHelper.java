// Stand-in for the OAID helper library (com.mai.oaid.helper): there is no OAID service on this
// machine, so init always reports failure and the caller's own fallback runs.
package com.mai.oaid.helper;

import android.app.Application;

public class OAIDHelper {
    private static final OAIDHelper instance = new OAIDHelper();

    public interface InitListener {
        void onSuccess(String oaid);

        void onFailure(OAIDError error);
    }

    public static OAIDHelper get() {
        return instance;
    }

    public OAIDHelper useSdk(boolean useSdk) {
        return this;
    }

    public void init(Application application, InitListener listener) {
        listener.onFailure(new OAIDError("no OAID service on this device"));
    }
}
