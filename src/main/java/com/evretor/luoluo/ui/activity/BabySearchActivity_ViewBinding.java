/*
 * Connects BabySearchActivity's view fields to views found by id, and routes taps on the back icon
 * and the search text to onIvBack1Clicked and onTvSearchClicked. unbind reverses this exactly
 * once.
 */
package com.evretor.luoluo.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evretor.luoluo.R;

public class BabySearchActivity_ViewBinding implements Unbinder {
    private BabySearchActivity target;

    private View view7f0800b6;

    private View view7f080213;

    @UiThread
    public BabySearchActivity_ViewBinding(BabySearchActivity target) {
        // Using the decor view as source means ids are looked up across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BabySearchActivity_ViewBinding(final BabySearchActivity target, View source) {
        this.target = target;

        View view;
        target.vBar = Utils.findRequiredView(source, R.id.v_bar, "field 'vBar'");
        view = Utils.findRequiredView(source, R.id.iv_back1, "field 'ivBack1' and method 'onIvBack1Clicked'");
        target.ivBack1 = Utils.castView(view, R.id.iv_back1, "field 'ivBack1'", ImageView.class);
        view7f0800b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvBack1Clicked();
            }
        });
        // The edit field gets no listener, so searching starts only from the tv_search tap.
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
        // The description names both the field and the method, so a missing tv_search id reports
        // what depends on it.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onTvSearchClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        // Held only so unbind can clear its listener.
        view7f080213 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvSearchClicked();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BabySearchActivity target = this.target;
        // Calling unbind twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vBar = null;
        target.ivBack1 = null;
        target.editSearch = null;
        target.tvSearch = null;
        target.recyclerView = null;

        // Listeners are removed before the references are dropped, so these views stop calling
        // into the activity.
        view7f0800b6.setOnClickListener(null);
        view7f0800b6 = null;
        view7f080213.setOnClickListener(null);
        view7f080213 = null;
    }
}
