/*
 * Maps an action type to a new record: ACCESS yields an AccessRecord and REFRESH a RefreshRecord.
 * Any other constant throws IllegalArgumentException, and a null type throws NullPointerException
 * from the switch.
 */
package com.calvira.sdk;

public final class TokenFactory {

    public static RecordEntity createToken(RecordEntity.ActionType type) {
        RecordEntity token;
        switch (type) {
            case ACCESS:
                token = new AccessRecord();
                break;
            case REFRESH:
                token = new RefreshRecord();
                break;
            default:
                throw new IllegalArgumentException("Unknown token type for factory " + type);
        }
        return token;
    }
}
