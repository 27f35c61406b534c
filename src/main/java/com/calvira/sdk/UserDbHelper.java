package com.calvira.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UserDbHelper extends SQLiteOpenHelper {

    public UserDbHelper(Context ctx) {
        super(ctx, "xj_sdk_game.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //编写Sql语句并执行 创建用户表
        //id自增主键 user_no不能为空
        String sql = "create table if not exists xj_user_info(" +
                "id integer primary key autoincrement," +
                "user_no text not null," +
                "login_name text," +
                "login_pwd text," +
                "avatar text," +
                "bind_mobile_no text," +
                "token text," +
                "nickname text," +
                "last_login_time text, " +
                "unique(user_no)" +
                ");";
        //user_no唯一
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table xj_user_info");
        String sql = "create table if not exists xj_user_info(" +
                "id integer primary key autoincrement," +
                "user_no text not null," +
                "login_name text," +
                "login_pwd text," +
                "avatar text," +
                "bind_mobile_no text," +
                "token text," +
                "nickname text," +
                "last_login_time text, " +
                "unique(user_no)" +
                ");";
        db.execSQL(sql);
    }
}
