/*
 * Connects BabyInfoActivity's view fields to views found by id under a source view, and routes
 * taps on the back and search icons to onIvBack1Clicked and onViewClicked. unbind undoes all of it
 * once, clearing the fields and the two listeners.
 */
package com.evretor.luoluo.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evretor.luoluo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BabyInfoActivity_ViewBinding implements Unbinder {
    private BabyInfoActivity target;

    private View view7f0800b6;

    private View view7f0800c9;

    @UiThread
    public BabyInfoActivity_ViewBinding(BabyInfoActivity target) {
        // With only the activity given, lookups search the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BabyInfoActivity_ViewBinding(final BabyInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an error naming the field if the id is absent from the
        // layout, so deleting a view from the layout without deleting its field breaks the screen
        // on start.
        target.vBar = Utils.findRequiredView(source, R.id.v_bar, "field 'vBar'");
        view = Utils.findRequiredView(source, R.id.iv_back1, "field 'ivBack1' and method 'onIvBack1Clicked'");
        target.ivBack1 = Utils.castView(view, R.id.iv_back1, "field 'ivBack1'", ImageView.class);
        // Kept so unbind can detach this listener later.
        view7f0800b6 = view;
        // The debouncing listener drops a repeated tap that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvBack1Clicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view7f0800c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BabyInfoActivity target = this.target;
        // A second unbind throws instead of passing silently, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vBar = null;
        target.ivBack1 = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.recyclerView = null;
        target.smartRefresh = null;

        view7f0800b6.setOnClickListener(null);
        view7f0800b6 = null;
        view7f0800c9.setOnClickListener(null);
        view7f0800c9 = null;
    }
}
