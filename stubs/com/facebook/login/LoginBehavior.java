// Stand-in for Facebook's LoginBehavior (com.facebook.login.LoginBehavior): how the login dialog opens.
package com.facebook.login;

public enum LoginBehavior {
    NATIVE_WITH_FALLBACK
}
