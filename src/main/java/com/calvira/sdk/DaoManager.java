/*
 * Opens one SQLite file, dao.db, in a dbImage folder under app-specific storage and hands out
 * EntityDao objects bound to it. getInstance builds the single instance from the application
 * context on the first call, and later calls ignore their context argument. Every DAO from
 * createDao shares that one database handle.
 */
package com.calvira.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class DaoManager {
    private static DaoManager instance;
    private SQLiteDatabase database;

    private DaoManager(Context context) {
        String dbImageDir = getDbImageDir(context);
        // When no storage directory is available, the database field stays null, and DAOs created
        // later are initialised with null.
        if (dbImageDir.isEmpty()) return;

        database = SQLiteDatabase.openOrCreateDatabase(dbImageDir + "/dao.db", null);
    }

    private String getDbImageDir(Context context) {
        // 应用专属目录下的dbImage文件夹
        File fileExternalDir;
        // From Android 10 the folder sits under the app's external DCIM files directory; before
        // that it sits under internal files storage. getExternalFilesDir can return null when
        // shared storage is unavailable, which is handled just below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//Android 10
            fileExternalDir = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        } else {
            fileExternalDir = context.getFilesDir();
        }
        if (fileExternalDir == null) return "";

        String dbImagePath = fileExternalDir.getAbsolutePath() + "/dbImage";
        File file = new File(dbImagePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        return dbImagePath;
    }

    public static DaoManager getInstance(Context context) {
        if (instance == null) {
            instance = new DaoManager(context.getApplicationContext());
        }
        return instance;
    }

    public <T extends BaseEntity> EntityDao<T> createDao(Class<T> entityClass) {
        EntityDao<T> baseDao = null;
        try {
            // EntityDao is built reflectively through its no-arg constructor; if that fails, the
            // stack trace is printed and null is returned.
            baseDao = EntityDao.class.newInstance();
            baseDao.init(database, entityClass);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return baseDao;
    }

}
