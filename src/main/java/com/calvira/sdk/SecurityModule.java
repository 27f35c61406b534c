/*
 * Enabled only when GlobalConfig.userCertificationStatus is exactly "100"; a null value counts as
 * off.
 */
package com.calvira.sdk;

/**
 * 实名认证：开关 userCertificationStatus
 */
class SecurityModule extends SwitchModule {

    @Override
    public boolean isEnabled() {
        return "100".equals(GlobalConfig.userCertificationStatus);
    }
}
