/*
 * Maps each login kind to a fixed int code, which getLoginType returns.
 */
package com.calvira.sdk.entity;

public enum LoginType {
    AUTO(-1),
    VISITOR(0),
    NORMAL(1),
    PHONE(2),
    WX(3),
    QQ(4),
    YD(5),
    GOOGLE(8),
    FB(7),
    EMAIL(10),
    AMAZON(14);


    private int loginType;
    LoginType(int loginType){
        this.loginType = loginType;
    }

    public int getLoginType() {
        return loginType;
    }

    /**
     * Only codes 0, 1, 2, 7, 8, 10 and 14 map back to their own constant; any other code falls
     * through to NORMAL, so 4 yields NORMAL, not QQ.
     */
    public static LoginType getLoginTypeForType(int type) {
        switch (type) {

            case 0:
                return VISITOR;
            case 1:
                return NORMAL;
            case 2:
                return PHONE;
            case 7:
                return FB;
            case 8:
                return GOOGLE;
            case 10:
                return EMAIL;
            case 14:
                return AMAZON;
            default:
                return NORMAL;
        }
    }
}
