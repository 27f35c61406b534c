/*
 * Data-access singleton for the RequestedScope table, built on BaseDao with the database from
 * DatabaseHelper. fromCursor maps the cursor's current row into a RequestedScope, reading each
 * column at the position given by RequestedScope.Column. Lookups by app family id, or by scope,
 * app family id and directed id together, pass column names and values to BaseDao's finders.
 */
package com.calvira.sdk;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public final  class RequestedScopeDao extends BaseDao<RequestedScope> {

    private static final String tag = "com.calvira.sdk.RequestedScopeDao";

    /**
     * Column names, selected by the Column enum's index values.
     */
    private static final String[] columns = RequestedScope.ALL_COLUMNS;

    private static RequestedScopeDao instance;

    private RequestedScopeDao(SQLiteDatabase database) {
        super(database);
    }

    @Override
    public RequestedScope fromCursor(Cursor cursor) {

        // A null or empty cursor yields null instead of an object with default fields.
        if (cursor == null || cursor.getCount() == 0) {
            return null;
        }
        try {
            RequestedScope requestedScope = new RequestedScope();
            requestedScope.setRowId(cursor.getLong(getColumnIndex(cursor, RequestedScope.Column.ROW_ID.index)));
            requestedScope.setScope(cursor.getString(getColumnIndex(cursor, RequestedScope.Column.SCOPE.index)));
            requestedScope.setAppFamilyId(cursor.getString(getColumnIndex(cursor, RequestedScope.Column.APP_FAMILY_ID.index)));
            requestedScope.setDirectedId(cursor.getString(getColumnIndex(cursor, RequestedScope.Column.DIRECTED_ID.index)));
            requestedScope.setAuthorizationAccessTokenId(cursor.getLong(getColumnIndex(cursor, RequestedScope.Column.AUTHORIZATION_ACCESS_TOKEN_ID.index)));
            requestedScope.setAuthorizationRefreshTokenId(cursor.getLong(getColumnIndex(cursor, RequestedScope.Column.AUTHORIZATION_REFRESH_TOKEN_ID.index)));
            return requestedScope;
        } catch (Exception e) {
            SdkLogger.getInstance().error(tag + ":" + e.getMessage());
            return null;
        }
    }

    @Override
    public String getTableName() {
        return "RequestedScope";
    }

    /**
     * Synchronized so only one instance is created. The database of the first context passed is
     * kept for every later call.
     */
    public static synchronized RequestedScopeDao getInstance(Context context) {

        if (instance == null) {
            instance = new RequestedScopeDao(DatabaseHelper.getDatabase(context));
        }
        return instance;
    }


    public List<RequestedScope> findByAppFamilyId(String appFamilyId) {
        return findAllBy(columns[RequestedScope.Column.APP_FAMILY_ID.index], appFamilyId);
    }

    public RequestedScope findByKeys(String scope, String appFamilyId, String directedId) {
        // Names and values are built in the same order, so index i of each array describes one
        // condition.
        String[] keys = new String[3];
        keys[0] = columns[RequestedScope.Column.SCOPE.index];
        keys[1] = columns[RequestedScope.Column.APP_FAMILY_ID.index];
        keys[2] = columns[RequestedScope.Column.DIRECTED_ID.index];
        return findFirstBy(keys, new String[]{scope, appFamilyId, directedId});
    }
    @Override
    public String[] getAllColumns() {
        return columns;
    }

    @Override
    public String getLogTag() {
        return tag;
    }
}
