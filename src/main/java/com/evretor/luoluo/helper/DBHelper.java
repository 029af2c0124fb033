/*
 * SQLite helper for one table, search_history, with an autoincrement _id and a varchar name
 * column; the table is created the first time the database is opened. At version 1 onUpgrade has
 * an empty body, so raising DB_VERSION changes the stored version number but leaves existing
 * tables as they are.
 */
package com.evretor.luoluo.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "search_history";
    public static final String NAME = "name";

    public static final String DB_NAME = "my_database.db";
    // 数据库版本号

    public static final int DB_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds the statement "create table search_history(_id integer primary key autoincrement,
        // name varchar)".
        String sql = "create table " + TABLE_NAME + "(_id integer primary key autoincrement, " + NAME + " varchar)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    // 删库
    public void deleteDatabase(Context context) {
        // Deletes the database file by name through the given context.
        context.deleteDatabase(DB_NAME);
    }
}
