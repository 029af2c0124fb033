package com.evretor.luoluo.base;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.immersionbar.ImmersionBar;
import com.evretor.luoluo.utils.ToastUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base for the tab fragments: onCreateView inflates setView(), binds the views, sets the status
 * bar and then runs init, initData and initEvent in that order.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    private Unbinder unbinder;

    protected abstract int setView();

    protected abstract void init(View view);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initEvent();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mActivity is set only here, so it stays null until the view is created, and showLong
        // depends on it.
        mActivity = getActivity();
        View view = inflater.inflate(setView(), container, false);
        // Binding comes before init, so init, initData and initEvent all find the injected views.
        unbinder = ButterKnife.bind(this, view);
        initImmersionBar();
        init(view);
        initData(savedInstanceState);
        initEvent();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This releases the bound views. The fragment can outlive its view and get a new one in
        // the next onCreateView.
        unbinder.unbind();
    }

    /**
     * Public so the host can set the bar again when it shows this tab.
     */
    public void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    public void showLong(String msg) {
        ToastUtil.toastMessage(mActivity, msg);
    }
}
