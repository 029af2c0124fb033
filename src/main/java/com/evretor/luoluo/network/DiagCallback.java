/*
 * Retrofit callback base that routes each result to overridable hooks: an HTTP success goes to
 * onSuc, an HTTP error status or a transport failure goes to onFail, and onFinish then runs; a
 * response that arrives after the held Activity is finishing or destroyed is dropped without
 * calling any hook.
 */
package com.evretor.luoluo.network;

import android.app.Activity;
import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 自定义诊断回调
 *
 * @param <T>
 */
public abstract class DiagCallback<T> implements Callback<T> {

    private static final String TAG = "DiagCallback";


    /**
     * Left null when a null context is passed, so the Activity check is skipped and every response
     * is delivered.
     */
    private Context context;

    public DiagCallback(Context context) {
        if (null == context) return;
        this.context = context;
    }

    /**
     * dialog 参数当前未使用
     *
     * @param context
     * @param dialog
     */
    public DiagCallback(Context context, boolean dialog) {
        if (null == context) return;
        this.context = context;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
        }
        if (response.isSuccessful()) {
            onSuc(call, response);
        } else {
            // A null Throwable is what tells an HTTP error status apart from a transport failure
            // reported through onFailure.
            onFail(call, null);
        }

        onFinish();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFail(call, t);
        onFinish();
    }

    /**
     * 失败回调
     *
     * @param call
     */
    protected void onFail(Call<T> call, Throwable t) {

    }

    /**
     * Http正常返回回调，不代表业务层面的成功
     *
     * @param call
     * @param response
     */
    public abstract void onSuc(Call<T> call, Response<T> response);

    protected void onFinish() {

    }
}
