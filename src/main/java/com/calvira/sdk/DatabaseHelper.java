/*
 * Opens one shared SQLite database through a lazily created, synchronized singleton helper,
 * creating the RequestedScope table from RequestedScope.ALL_COLUMNS on first use.
 */
package com.calvira.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 亚马逊授权数据库
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, "xj_amazon_auth.db", null, 1);
    }

    public static synchronized SQLiteDatabase getDatabase(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding an activity.
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String[] columns = RequestedScope.ALL_COLUMNS;
        // Column order matters: the first name becomes the autoincrement key, the next two are
        // required text, then one text and two integer columns.
        db.execSQL("CREATE TABLE RequestedScope (" + columns[0] + " INTEGER PRIMARY KEY AUTOINCREMENT, " + columns[1] + " TEXT NOT NULL, "
                + columns[2] + " TEXT NOT NULL, " + columns[3] + " TEXT, " + columns[4] + " INTEGER, " + columns[5] + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
