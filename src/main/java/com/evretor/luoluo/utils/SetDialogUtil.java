package com.evretor.luoluo.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.WindowManager;

/**
 * Changes dialog window size; each method assumes the dialog has a window and replaces its size in
 * layout params.
 */
public class SetDialogUtil {
    /**
     * 设置弹出框的高度
     *
     * @param activity
     * @param dialog
     * @param heightDp
     */
    public static void setHeight(Activity activity, Dialog dialog, int heightDp) {
        // Heights are given in dp and converted to pixels for the current screen density.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = DensityUtil.dip2px(activity, heightDp);
        dialog.getWindow().setAttributes(params);
    }

    /**
     * 设置弹出框的宽度
     *
     * @param activity
     * @param dialog
     * @param widthDp
     */
    public static void setWidth(Activity activity, Dialog dialog, int widthDp) {
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = DensityUtil.dip2px(activity, widthDp);
        dialog.getWindow().setAttributes(params);
    }

    /**
     * 满屏宽度,不保留边上的白边
     *
     * @param activity
     * @param dialog
     */
    public static void fullWidth(Activity activity, Dialog dialog) {
        //获取属性
        WindowManager m = activity.getWindowManager();
        //获取窗口属性
        WindowManager.LayoutParams dialogWindowAttr = dialog.getWindow().getAttributes();
        //拿到当前的屏幕
        Display d = m.getDefaultDisplay();
        //设置宽度 相当于去掉边上的白边
        dialogWindowAttr.width = d.getWidth(); // 宽度设置为屏幕
        //赋值给当前的dialog
        dialog.getWindow().setAttributes(dialogWindowAttr);
    }

    /**
     * 满屏显示,宽高都与屏幕一致
     *
     * @param activity
     * @param dialog
     */
    public static void fullScreen(Activity activity, Dialog dialog) {
        //获取属性
        WindowManager m = activity.getWindowManager();
        //获取窗口属性
        WindowManager.LayoutParams dialogWindowAttr = dialog.getWindow().getAttributes();
        //拿到当前的屏幕
        Display d = m.getDefaultDisplay();
        //设置宽高 相当于去掉边上的白边
        dialogWindowAttr.width = d.getWidth(); // 宽度设置为屏幕
        // With both sides set to the display size, the dialog covers the whole screen, and the
        // caller should apply this after show().
        dialogWindowAttr.height = d.getHeight(); // 高度设置为屏幕
        //赋值给当前的dialog
        dialog.getWindow().setAttributes(dialogWindowAttr);
    }
}
