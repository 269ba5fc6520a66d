/*
 * Shows the given text as a short Android toast on the given context.
 */
package net.zenriro.www.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * @description 提示信息
 */
public class T {

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
