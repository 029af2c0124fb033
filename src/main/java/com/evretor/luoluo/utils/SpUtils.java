/*
 * Stores and reads strings, ints, booleans and longs in one app-private SharedPreferences file
 * named config, with a fixed token key and a way to wipe the file; every call reopens that file by
 * name, so all methods share the same stored values.
 */
package com.evretor.luoluo.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    private Context context;

    /**
     * 存储 一个字符串
     */
    public static void putString(Context context, String key, String content) {
        // apply() updates the in-memory values at once and writes to disk in the background
        // without reporting failure, so a following get already sees the new value.
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString(key, content).apply();
    }

    /**
     * 获取一个字符串
     */
    public static String getString(Context context, String key, String defaultValue) {
        // Reading a key stored under another type, such as an int read as a string, throws
        // ClassCastException rather than returning the default.
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /**
     * 存储 一个int值
     */
    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }


    /**
     * 获取一个int值
     */
    public static int getInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    /**
     * 存储 一个boolean值
     */
    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /**
     * 获取一个boolean值
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getLong(key, defaultValue);
    }


    public static void putToken(Context context, String token) {
        // Uses the same key that getString with "token" reads, so both paths reach one value.
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("token", token).apply();
    }


    public static String getToken(Context context) {
        // Falls back to an empty string when no token is stored, including after Clear.
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("token", "");
    }

    public static void Clear(Context context){
        // Removes every key in config, the token included; other preference files are left as they
        // are.
        SharedPreferences.Editor editor = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }
}
