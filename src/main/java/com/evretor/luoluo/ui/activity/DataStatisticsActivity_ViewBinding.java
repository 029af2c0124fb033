/*
 * Finds the activity's layout views, stores them in its fields and routes clicks on the tappable
 * ones to its handler methods, in the ButterKnife manner. The constructor looks up each id in the
 * source view and fails if a required view is missing or has the wrong type. Each clickable view
 * gets a DebouncingOnClickListener. unbind reverses all of this once: it nulls the activity's
 * fields and removes the listeners through the view references held here.
 */
package com.evretor.luoluo.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evretor.luoluo.R;

public class DataStatisticsActivity_ViewBinding implements Unbinder {
    /**
     * unbind clears this, and a null value marks the bindings as already released.
     */
    private DataStatisticsActivity target;

    /**
     * The clickable views are kept here because unbind nulls the target's fields but still has to
     * remove these listeners.
     */
    private View ivBack1View;
    private View tv7View;
    private View tv15View;
    private View tv30View;
    private View ivDateSelectView;
    private View tvNumberView;
    private View tvAgeView;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set.
     */
    public DataStatisticsActivity_ViewBinding(DataStatisticsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DataStatisticsActivity_ViewBinding(final DataStatisticsActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears in the exception message when the id is missing or has
        // the wrong type.
        target.vBar = Utils.findRequiredView(source, R.id.v_bar, "field 'vBar'");
        view = Utils.findRequiredView(source, R.id.iv_back1, "field 'ivBack1' and method 'onIvBack1Clicked'");
        target.ivBack1 = Utils.castView(view, R.id.iv_back1, "field 'ivBack1'", ImageView.class);
        ivBack1View = view;
        // The debouncing listener ignores a click that arrives right after one it accepted, so a
        // double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvBack1Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_7, "field 'tv7' and method 'onTv7Clicked'");
        target.tv7 = Utils.castView(view, R.id.tv_7, "field 'tv7'", TextView.class);
        tv7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTv7Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_15, "field 'tv15' and method 'onTv15Clicked'");
        target.tv15 = Utils.castView(view, R.id.tv_15, "field 'tv15'", TextView.class);
        tv15View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTv15Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_30, "field 'tv30' and method 'onTv30Clicked'");
        target.tv30 = Utils.castView(view, R.id.tv_30, "field 'tv30'", TextView.class);
        tv30View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTv30Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_date_select, "field 'ivDateSelect' and method 'onIvDateSelectClicked'");
        target.ivDateSelect = Utils.castView(view, R.id.iv_date_select, "field 'ivDateSelect'", ImageView.class);
        ivDateSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvDateSelectClicked();
            }
        });
        // These two views are not clickable, so no reference to them is kept for unbind.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.tv_number, "field 'tvNumber' and method 'onTvNumberClicked'");
        target.tvNumber = Utils.castView(view, R.id.tv_number, "field 'tvNumber'", TextView.class);
        tvNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvNumberClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_age, "field 'tvAge' and method 'onTvAgeClicked'");
        target.tvAge = Utils.castView(view, R.id.tv_age, "field 'tvAge'", TextView.class);
        tvAgeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvAgeClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DataStatisticsActivity target = this.target;
        // A second call to unbind fails here instead of working on views that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vBar = null;
        target.ivBack1 = null;
        target.tv7 = null;
        target.tv15 = null;
        target.tv30 = null;
        target.ivDateSelect = null;
        target.tvDate = null;
        target.webView = null;
        target.tvNumber = null;
        target.tvAge = null;

        // Removing the listeners stops the views from keeping the activity reachable through them.
        ivBack1View.setOnClickListener(null);
        ivBack1View = null;
        tv7View.setOnClickListener(null);
        tv7View = null;
        tv15View.setOnClickListener(null);
        tv15View = null;
        tv30View.setOnClickListener(null);
        tv30View = null;
        ivDateSelectView.setOnClickListener(null);
        ivDateSelectView = null;
        tvNumberView.setOnClickListener(null);
        tvNumberView = null;
        tvAgeView.setOnClickListener(null);
        tvAgeView = null;
    }
}
