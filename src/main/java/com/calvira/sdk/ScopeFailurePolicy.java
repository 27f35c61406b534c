/*
 * Lists scope-failure policies, each carrying in scopeKey the string key that identifies it.
 */
package com.calvira.sdk;

public enum ScopeFailurePolicy {
    FAIL_ON_INSUFFICIENT_SCOPE("com.amazon.identity.auth.device.authorization.failOnInsufficientScope");
    
    public final String scopeKey;

    ScopeFailurePolicy(String scopeKey) {
        this.scopeKey = scopeKey;
    }
}
