/*
 * Reads the saved login token from preferences, with an empty string as the default; getNewToken
 * uses the Context held by SPUtils instead of one from the caller.
 */
package net.zenriro.www.utils;

import android.content.Context;

/**
 * @description 登录后保存的token
 */
public class Token {

    public static String getToken(Context context) {
        return SPUtils.getPrefString(context, "token", "");
    }

    /** 刚保存的token */
    public static String getNewToken() {
        return getToken(SPUtils.context);
    }
}
