/*
 * Defines a Binder IPC contract with two calls that each send a Bundle, a string and a string
 * array and return a Bundle. Stub.asInterface turns an IBinder into this interface. It returns the
 * in-process object when one is registered under the descriptor, and otherwise wraps the binder in
 * Proxy, which marshals each call into a Parcel and unmarshals the reply. The service must read
 * the arguments in the same order and use the same null-flag layout.
 */
package com.calvira.sdk;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AuthorizationServiceInterface extends IInterface {

    public static abstract class Stub extends Binder implements AuthorizationServiceInterface {
        /**
         * Interface token written first in every request; it has to match the descriptor that the
         * service side expects.
         */
        private static final String DESCRIPTOR = "com.amazon.identity.auth.device.authorization.AmazonAuthorizationServiceInterface";

        private static class Proxy implements AuthorizationServiceInterface {
            public static AuthorizationServiceInterface defaultImpl;
            private IBinder remote;

            Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public Bundle requestAuthToken(Bundle bundle, String str, String[] strArr) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A leading int tells the receiver whether a Bundle follows: 1 and then its
                    // contents, or 0 for null.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(str);
                    data.writeStringArray(strArr);
                    // Code 1 selects requestAuthToken. If transact returns false and a fallback
                    // implementation is set, the call is repeated on that fallback; otherwise the
                    // reply is read as usual.
                    if (!this.remote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().requestAuthToken(bundle, str, strArr);
                    }
                    reply.readException();
                    // The reply uses the same flag: non-zero means a Bundle follows, and zero
                    // yields null.
                    if (reply.readInt() != 0) {
                        return Bundle.CREATOR.createFromParcel(reply);
                    }
                    return null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Bundle requestAuthorization(Bundle bundle, String str, String[] strArr) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(str);
                    data.writeStringArray(strArr);
                    // Same layout as requestAuthToken, but with transaction code 2.
                    if (!this.remote.transact(2, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().requestAuthorization(bundle, str, strArr);
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        return Bundle.CREATOR.createFromParcel(reply);
                    }
                    return null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static AuthorizationServiceInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // An object in the same process is returned directly, so its calls skip marshalling.
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface != null && (localInterface instanceof AuthorizationServiceInterface)) {
                return (AuthorizationServiceInterface) localInterface;
            }
            return new Proxy(binder);
        }

        public static AuthorizationServiceInterface getDefaultImpl() {
            return Proxy.defaultImpl;
        }
    }

    Bundle requestAuthorization(Bundle bundle, String str, String[] strArr) throws RemoteException;

    Bundle requestAuthToken(Bundle bundle, String str, String[] strArr) throws RemoteException;
}
