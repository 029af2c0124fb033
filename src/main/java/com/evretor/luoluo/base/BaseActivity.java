/*
 * Base class for the app's screens: onCreate runs a fixed sequence of steps. It calls the first
 * hook, registers the activity, sets the layout from setView, binds views and wires the optional
 * back button. It then applies the immersion bar and calls initView, initData and setEvent in that
 * order. Each activity is tracked in two registries, the static activityArrayList and
 * ActivityStackManager, and onDestroy removes it from both. The static finish helpers work on
 * activityArrayList, while exitLogic works through ActivityStackManager. Lifecycle callbacks also
 * pause and resume Glide requests and forward permission results to EasyPermissionHelper.
 */
package com.evretor.luoluo.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.gyf.immersionbar.ImmersionBar;
import com.evretor.luoluo.R;
import com.evretor.luoluo.utils.ToastUtil;
import com.zyq.easypermission.EasyPermissionHelper;

import java.util.ArrayList;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate; onPause and onResume pass it to Glide.with.
     */
    protected Context context;
    private static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Static list shared by every activity; addActivity skips duplicates, and finishSingleActivity
     * and onDestroy remove entries.
     */
    public static ArrayList<Activity> activityArrayList = new ArrayList<>();//存放全部注册的activity

    /**
     * Runs after initView and before setEvent, so views are already bound when it executes.
     */
    protected abstract void initData();

    /**
     * Gets the same savedInstanceState that onCreate received; it runs after setContentView and
     * ButterKnife.bind, so bound views are usable here.
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Must return a layout resource id, because the result goes straight into setContentView.
     */
    protected abstract int setView();

    /**
     * Last step of onCreate, after initView and initData have finished.
     */
    protected abstract void setEvent();

    /**
     * Runs after the activity is registered but before setContentView, so any window setup that
     * must precede the layout belongs here.
     */
    protected void initViewBefore() {
    }

    /**
     * Called first in onCreate, before super.onCreate; at that point context is still unset and no
     * layout exists.
     */
    protected void initAfterSetView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initAfterSetView();
        super.onCreate(savedInstanceState);
        context = this;
        // Registers the activity in the static list and in ActivityStackManager; onDestroy undoes
        // both registrations.
        addActivity(this);
        ActivityStackManager.getActivityStackManager().pushActivity(this);
        initViewBefore();
        // Must come before ButterKnife.bind and findViewById, otherwise neither would find any
        // views.
        setContentView(setView());
        ButterKnife.bind(this);

        // Any layout with an ImageView whose id is iv_back gets a click handler that finishes the
        // screen; in layouts without that id findViewById returns null and this step is skipped.
        ImageView imageView = findViewById(R.id.iv_back);
        if (imageView != null){
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }


        //设置沉浸式
        initImmersionBar();
        initView(savedInstanceState);
        initData();
        setEvent();
    }


    /**
     * Pops everything from ActivityStackManager and clears the fragment back stack, then
     * terminates the process.
     */
    public void exitLogic(){
        ActivityStackManager.getActivityStackManager().popAllActivity();
        //清空Fragment回退栈
        getSupportFragmentManager().popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Ends the process, so nothing after this call runs and the static list is dropped along
        // with the process.
        System.exit(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors addActivity in onCreate, so finishAllActivity never later reaches an activity
        // that was already destroyed.
        activityArrayList.remove(this);
        ActivityStackManager.getActivityStackManager().popActivity(this);
    }


    public void openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }

    /**
     * With a null bundle the intent carries no extras, and getBundle in the opened activity then
     * returns null.
     */
    public void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
    /**
     * Returns null when the launching intent had no extras, for example when it was opened through
     * openActivity(clazz).
     */
    public Bundle getBundle() {
        return getIntent().getExtras();
    }

    /**
     * The next activity is started before this one is finished.
     */
    public void openActivityAndCloseThis(Class<?> clazz) {
        openActivity(clazz);
        this.finish();
    }
    public void openActivityAndCloseThis(Class<?> clazz, Bundle bundle) {
        openActivity(clazz, bundle);
        this.finish();
    }
    public String getStringMethod(int id) {
        return getResources().getString(id);
    }
    public void showShort(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.show();
    }
    public void showLong(String msg){
        ToastUtil.toastMessage(this,msg);
    }

    /**
     * Protected so a subclass can override it to change or skip the immersion bar; onCreate calls
     * it after binding and before initView.
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Glide is paused only when this runs on the main thread; otherwise the call is skipped.
        if (Util.isOnMainThread()) {
            Glide.with(context).pauseRequests();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Util.isOnMainThread()) {
            Glide.with(context).resumeRequests();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissionHelper after the superclass has handled it, so
        // requests made through that helper get their callbacks.
        EasyPermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }


    /**
     * 方法描述：将全部Activity添加到集合中，方便退出程序时关闭所有Activity
     */
    public static void addActivity(Activity activity) {
        // contains() checks with equals, so calling this twice with the same instance leaves one
        // entry.
        if (!activityArrayList.contains(activity)) {
            activityArrayList.add(activity);
        }
    }

    /**
     * 方法描述:关闭除指定Activity外的所有Activity
     */
    public static void finishAllActivity(Activity thisActivity) {
        // Iterates over the live list and only calls finish; entries stay in the list until each
        // activity's own onDestroy removes them. The argument is compared by reference, so a null
        // argument finishes every listed activity.
        for (Activity activity : activityArrayList) {
            if (activity != thisActivity) {
                activity.finish();
            }
        }
    }

    /**
     * 方法描述：关闭单个activity
     */
    public static void finishSingleActivity(Activity activity) {
        // A null argument is ignored.
        if (activity == null) {
            return;
        }
        // Removing the entry before finish drops the list's reference right away; the later remove
        // in onDestroy then finds nothing.
        if (activityArrayList.contains(activity)) {
            activityArrayList.remove(activity);
        }
        activity.finish();
    }

    /**
     * 方法描述：根据Activity的class关闭单个activity
     */
    public static void finishSingleActivityByClass(Class<?> cls) {
        // 遍历副本，finishSingleActivity 会从集合中移除元素
        for (Activity activity : new ArrayList<>(activityArrayList)) {
            // Matches the exact runtime class only, so subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                finishSingleActivity(activity);
            }
        }
    }


}
