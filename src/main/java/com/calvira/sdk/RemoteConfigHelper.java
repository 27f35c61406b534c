/*
 * Reads remote-config settings from the engine's Global singleton and starts the optional
 * remote-config module by reflection. The remoteConfig field is captured once at construction,
 * while isRemoteConfigEnabled reads Global again on each call and treats a missing config as
 * disabled.
 */
package com.calvira.sdk;

import com.reyun.solar.engine.Global;
import com.reyun.solar.engine.config.RemoteConfig;
import com.reyun.solar.engine.utils.Objects;
import com.reyun.solar.engine.utils.store.ReflectUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RemoteConfigHelper {
    public RemoteConfig remoteConfig;

    public RemoteConfigHelper() {
        remoteConfig = Global.getInstance().getRemoteConfig();
    }

    public boolean isRemoteConfigEnabled() {
        RemoteConfig remoteConfig = Global.getInstance().getRemoteConfig();
        if (Objects.isNull(remoteConfig)) {
            return false;
        }
        return remoteConfig.isEnable();
    }

    public void initRemoteConfig() {
        // 远程配置模块为可选依赖，通过反射调用
        Class<?> managerClass = ReflectUtil.getClassFromBinaryName("com.reyun.remote.config.RemoteConfigManager");
        // If the class is not found, setup is skipped silently. getInstance is called as a static
        // method with a null receiver, and reflection errors are logged, not thrown.
        if (Objects.isNull(managerClass)) {
            return;
        }
        try {
            Method getInstance = managerClass.getDeclaredMethod("getInstance");
            managerClass.getDeclaredMethod("rcInitialize").invoke(getInstance.invoke(null));
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            Global.getInstance().getLogger().logError(e);
        }
    }
}
