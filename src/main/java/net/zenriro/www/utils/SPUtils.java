/*
 * Reads and writes string and boolean values in the private "config" SharedPreferences file. Every
 * access goes through sp, which also records the caller's application context.
 */
package net.zenriro.www.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @description 应用的本地配置
 */
public class SPUtils {
    private static final String NAME = "config";
    /** 最近一次读写所用的应用 Context，供 Token.getNewToken 使用 */
    static Context context;

    private static SharedPreferences sp(Context c) {
        // Stored on every access, so the static field holds the application context of the most
        // recent caller.
        context = c.getApplicationContext();
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setPrefString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so the caller does
        // not wait.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getPrefString(Context context, String key, String defaultValue) {
        // Returns defaultValue when the key was never set.
        return sp(context).getString(key, defaultValue);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
