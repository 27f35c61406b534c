/*
 * Opens the local user database at schema version 2 and reads back saved login accounts. onCreate
 * builds the xj_user_info table, where user_no is required and unique. onUpgrade drops and
 * rebuilds that table, so stored users are lost when the version rises. getAllUsers maps every row
 * to a UserInfo in id order.
 */
package com.calvira.sdk;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calvira.sdk.entity.UserInfo;

import java.util.ArrayList;

public class UserDbHelper extends SQLiteOpenHelper {

    public UserDbHelper(Context ctx) {
        // SQLiteOpenHelper calls onUpgrade when a device's existing file has a version below this
        // 2.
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
        // Dropping the table first lets the create statement below build it afresh. Without the
        // drop, "if not exists" would keep the old table and its old columns.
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

    // 旧版本保存在数据库中的用户，按保存顺序
    public ArrayList<UserInfo> getAllUsers() {
        ArrayList<UserInfo> users = new ArrayList<>();
        // Ordering by the autoincrement id returns users in the order they were inserted; an empty
        // table gives an empty list.
        Cursor cursor = getReadableDatabase().query("xj_user_info", null, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            UserInfo user = new UserInfo();
            // Each column is found by name, so the mapping does not depend on column order; a null
            // column value leaves the matching field null.
            user.setUserNo(cursor.getString(cursor.getColumnIndex("user_no")));
            user.setLoginName(cursor.getString(cursor.getColumnIndex("login_name")));
            user.setLoginPwd(cursor.getString(cursor.getColumnIndex("login_pwd")));
            user.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
            user.setBindMobileNo(cursor.getString(cursor.getColumnIndex("bind_mobile_no")));
            user.setToken(cursor.getString(cursor.getColumnIndex("token")));
            user.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
            user.setLastLoginTime(cursor.getString(cursor.getColumnIndex("last_login_time")));
            users.add(user);
        }
        cursor.close();
        return users;
    }
}
