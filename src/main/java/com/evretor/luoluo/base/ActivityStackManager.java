/*
 * Keeps one shared stack of open activities; the first getActivityStackManager call creates the
 * instance and every later call returns that same one.
 */
package com.evretor.luoluo.base;

import android.app.Activity;

import java.util.Stack;

/**
 * 打开的Activity栈：BaseActivity创建时入栈、销毁时出栈，退出登录或退出程序时全部关闭
 */
public class ActivityStackManager {

    private static ActivityStackManager instance;

    private Stack<Activity> activityStack = new Stack<>();

    public static ActivityStackManager getActivityStackManager() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    public void popActivity(Activity activity) {
        // Removes from any position, so activities that close out of order still leave; an
        // activity not on the stack changes nothing.
        activityStack.remove(activity);
    }

    /**
     * 关闭栈中全部Activity
     */
    public void popAllActivity() {
        while (!activityStack.isEmpty()) {
            activityStack.pop().finish();
        }
    }
}
