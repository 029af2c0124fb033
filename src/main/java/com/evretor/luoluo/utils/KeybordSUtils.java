/*
 * Both helpers work on the decor view from peekDecorView, which can be null before the window's
 * decor is created. In that case isSoftInputShow returns false and hideInput does nothing.
 */
package com.evretor.luoluo.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的判断与隐藏
 */
public class KeybordSUtils {

    /**
     * True while a view of this window is connected to the input method.
     */
    public static boolean isSoftInputShow(Activity activity) {
        View view = activity.getWindow().peekDecorView();
        // A decor view with no window token is not attached yet, so false is returned without
        // asking the input method.
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            return imm.isActive();
        }
        return false;
    }

    public static void hideInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            // Asks the input method to hide the keyboard for this window's token, with no flags.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
