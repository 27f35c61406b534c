/*
 * A switch module that is on only when mobileFeedbackErrorLogStatus equals "100", so null means
 * off.
 */
package com.calvira.sdk;

/**
 * 错误日志上报：开关 mobileFeedbackErrorLogStatus
 */
class ReportModule extends SwitchModule {

    @Override
    public boolean isEnabled() {
        return "100".equals(GlobalConfig.mobileFeedbackErrorLogStatus);
    }
}
