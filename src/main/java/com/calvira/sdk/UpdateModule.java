/*
 * Reports the update module as on only while GlobalConfig.sdkVersionStatus is exactly "100".
 */
package com.calvira.sdk;

/**
 * 版本更新：开关 sdkVersionStatus（更新提示由 XJInitManager 弹出）
 */
class UpdateModule extends SwitchModule {

    @Override
    public boolean isEnabled() {
        // A null status compares false here, so it counts as off.
        return "100".equals(GlobalConfig.sdkVersionStatus);
    }
}
