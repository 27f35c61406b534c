/*
 * Holds one row of the requested-scope table as plain fields that are set one by one. ALL_COLUMNS
 * lists the table's column names, and Column gives each column's position in that array. Code that
 * reads values in ALL_COLUMNS order can therefore find each one by Column.index.
 */
package com.calvira.sdk;

/**
 * 已请求的授权范围（RequestedScope 表的一行）
 */
public class RequestedScope {

    /**
     * This order must match the Column indices. For example, SCOPE is 1 and ALL_COLUMNS[1] is
     * "scope". Moving a name here without changing its index makes reads return the wrong column.
     */
    public static final String[] ALL_COLUMNS = {"_id", "scope", "app_family_id", "directed_id",
            "authorization_access_token_id", "authorization_refresh_token_id"};

    public enum Column {
        ROW_ID(0),
        SCOPE(1),
        APP_FAMILY_ID(2),
        DIRECTED_ID(3),
        AUTHORIZATION_ACCESS_TOKEN_ID(4),
        AUTHORIZATION_REFRESH_TOKEN_ID(5);

        public final int index;

        Column(int index) {
            this.index = index;
        }
    }

    private long rowId;
    private String scope;
    private String appFamilyId;
    private String directedId;
    private long authorizationAccessTokenId;
    private long authorizationRefreshTokenId;

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setAppFamilyId(String appFamilyId) {
        this.appFamilyId = appFamilyId;
    }

    public void setDirectedId(String directedId) {
        this.directedId = directedId;
    }

    public void setAuthorizationAccessTokenId(long authorizationAccessTokenId) {
        this.authorizationAccessTokenId = authorizationAccessTokenId;
    }

    public void setAuthorizationRefreshTokenId(long authorizationRefreshTokenId) {
        this.authorizationRefreshTokenId = authorizationRefreshTokenId;
    }
}
