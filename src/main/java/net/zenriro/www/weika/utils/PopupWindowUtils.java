/*
 * Wraps a given view in a PopupWindow and sets its focus and outside-touch flags; the
 * three-argument constructor passes outsideTouchable as true. Size and showing are left to the
 * caller.
 */
package net.zenriro.www.weika.utils;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * @description 以给定视图为内容的弹出窗口
 */
public class PopupWindowUtils extends PopupWindow {

    public PopupWindowUtils(Context context, View contentView, boolean focusable) {
        this(context, contentView, focusable, true);
    }

    public PopupWindowUtils(Context context, View contentView, boolean focusable, boolean outsideTouchable) {
        super(context);
        setContentView(contentView);
        setFocusable(focusable);
        setOutsideTouchable(outsideTouchable);
    }
}
