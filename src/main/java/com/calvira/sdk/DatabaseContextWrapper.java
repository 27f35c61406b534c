/*
 * Context wrapper that relocates database files. Path lookups and database opens made through it
 * resolve a name to a folder built from PathConfig, under external app storage when that storage
 * is writable and under internal files otherwise. The folder and an empty file are created up
 * front, so a path is returned only once that file exists.
 */
package com.calvira.sdk;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class DatabaseContextWrapper extends ContextWrapper {
    public DatabaseContextWrapper(Context base) {
        super(base);
    }

    @Override
    public File getDatabasePath(String name) {
        String filesDir;
        // 外部存储可写时放在应用的外部存储目录，否则放在应用内部目录
        if (Environment.getExternalStorageState().equals("mounted") && Environment.getExternalStorageDirectory().canWrite()) {
            // For the name "game.db" this gives
            // externalFilesDir/rootFolder/appFolder/databaseFolder/game.db, with each folder part
            // taken from PathConfig.
            filesDir = getExternalFilesDir(null).toString() + File.separator + PathConfig.rootFolder + File.separator + PathConfig.appFolder + File.separator + PathConfig.databaseFolder;
        } else {
            filesDir = getFilesDir().getPath() + File.separator + PathConfig.rootFolder + File.separator + PathConfig.appFolder + File.separator + PathConfig.databaseFolder;
        }
        String filePath = filesDir + File.separator + name;
        File file = new File(filesDir);
        boolean created = true;
        if (!file.exists()) {
            file.mkdirs();
        }
        File dbFile = new File(filePath);
        if (!dbFile.exists()) {
            try {
                created = dbFile.createNewFile();
            } catch (IOException e) {
                created = false;
                e.printStackTrace();
            }
        }
        // Null when createNewFile returns false or throws; a file that already exists counts as
        // success.
        if (created) {
            return dbFile;
        }
        return null;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // Mode, cursor factory and error handler are not passed on; both overloads open the file
        // from getDatabasePath with no factory.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }
}
