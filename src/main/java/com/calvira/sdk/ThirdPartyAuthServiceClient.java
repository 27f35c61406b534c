/*
 * Client binding for the authorization service: it names AuthorizationServiceInterface as
 * BinderServiceBase's interface class and turns a raw IBinder into that interface through its
 * Stub, logging once when constructed.
 */
package com.calvira.sdk;

import android.os.IBinder;
import android.os.IInterface;

public class ThirdPartyAuthServiceClient extends BinderServiceBase<AuthorizationServiceInterface> {
    private static final String TAG;

    @Override
    public Class<AuthorizationServiceInterface> getInterfaceClass() {
        return AuthorizationServiceInterface.class;
    }

    public ThirdPartyAuthServiceClient() {
        SdkLogger.getInstance().debug(TAG, "ThirdPartyAuthorizationServiceInterface created");
    }

    @Override
    public IInterface asInterface(IBinder iBinder) {
        return AuthorizationServiceInterface.Stub.asInterface(iBinder);
    }

    static {
        TAG = "com.calvira.sdk.ThirdPartyAuthServiceClient";
    }
}
