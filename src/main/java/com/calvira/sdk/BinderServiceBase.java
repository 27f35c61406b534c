/*
 * Declares a service's interface type and how to turn its IBinder into that interface.
 */
package com.calvira.sdk;

import android.os.IBinder;
import android.os.IInterface;

/**
 * 远程授权服务的客户端：服务的接口类型及其 binder 的转换
 */
public abstract class BinderServiceBase<T extends IInterface> {

    public abstract Class<T> getInterfaceClass();

    public abstract IInterface asInterface(IBinder binder);
}
