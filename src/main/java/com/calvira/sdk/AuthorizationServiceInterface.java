package com.calvira.sdk;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface whose Stub and Proxy marshal calls by hand. The descriptor, transaction codes
 * and write order must match the service that receives them.
 */
public interface AuthorizationServiceInterface extends IInterface {

    public static abstract class Stub extends Binder implements AuthorizationServiceInterface {
        private static final String DESCRIPTOR = "com.amazon.identity.auth.device.authorization.AmazonAuthorizationServiceInterface";

        private static class Proxy implements AuthorizationServiceInterface {
            public static AuthorizationServiceInterface defaultImpl;
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // com.calvira.sdk.AuthorizationServiceInterface
            public Bundle requestAuthToken(Bundle bundle, String str, String[] strArr) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A leading 1 or 0 tells the receiver whether a Bundle follows, so a null
                    // Bundle can be sent.
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    obtain.writeString(str);
                    obtain.writeStringArray(strArr);
                    // transact returns false when the remote does not handle the code. Only in
                    // that case, and only if a default implementation is set, is the call passed
                    // to it.
                    if (!this.remote.transact(1, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().requestAuthToken(bundle, str, strArr);
                    }
                    // readException rethrows an exception raised by the remote service before the
                    // reply is read.
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        return (Bundle) Bundle.CREATOR.createFromParcel(obtain2);
                    }
                    return null;
                } finally {
                    // Both parcels go back to the pool on every path, including when an exception
                    // is thrown.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.calvira.sdk.AuthorizationServiceInterface
            public Bundle requestAuthorization(Bundle bundle, String str, String[] strArr) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    obtain.writeString(str);
                    obtain.writeStringArray(strArr);
                    if (!this.remote.transact(2, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().requestAuthorization(bundle, str, strArr);
                    }
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        return (Bundle) Bundle.CREATOR.createFromParcel(obtain2);
                    }
                    return null;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        /**
         * In the same process, the local object is returned directly; otherwise calls go through a
         * Proxy. A null binder gives null.
         */
        public static AuthorizationServiceInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null && (queryLocalInterface instanceof AuthorizationServiceInterface)) {
                return (AuthorizationServiceInterface) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        public static AuthorizationServiceInterface getDefaultImpl() {
            return Proxy.defaultImpl;
        }
    }

    Bundle requestAuthorization(Bundle bundle, String str, String[] strArr) throws RemoteException;

    Bundle requestAuthToken(Bundle bundle, String str, String[] strArr) throws RemoteException;
}
