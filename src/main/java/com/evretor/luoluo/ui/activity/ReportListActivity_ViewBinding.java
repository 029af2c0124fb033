/*
 * Binds the report list screen's views into the activity's fields and sends clicks to its
 * handlers. The constructor looks up each view under the given root and fails fast when a required
 * view is missing or has the wrong type. It also registers debounced click listeners for the back
 * and search icons. unbind then clears the fields and those listeners, and may run only once per
 * binding.
 */
package com.evretor.luoluo.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evretor.luoluo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReportListActivity_ViewBinding implements Unbinder {
  private ReportListActivity target;

  /**
   * Keeps the back icon view so unbind can detach its click listener after the activity's field
   * has been nulled.
   */
  private View view7f0800b6;

  /**
   * Keeps the search icon view for the same reason as the back icon.
   */
  private View view7f0800c9;

  public ReportListActivity_ViewBinding(ReportListActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole inflated activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ReportListActivity_ViewBinding(final ReportListActivity target, View source) {
    this.target = target;

    View view;
    target.vBar = Utils.findRequiredView(source, R.id.v_bar, "field 'vBar'");
    view = Utils.findRequiredView(source, R.id.iv_back1, "field 'ivBack1' and method 'onIvBack1Clicked'");
    target.ivBack1 = Utils.castView(view, R.id.iv_back1, "field 'ivBack1'", ImageView.class);
    view7f0800b6 = view;
    // The debouncing listener suppresses rapid repeat clicks, so quick taps do not call the
    // handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBack1Clicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onIvSearchClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view7f0800c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvSearchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReportListActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBar = null;
    target.ivBack1 = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.ivSearch = null;

    // Listeners are removed through the kept views, because the activity's fields are already null
    // at this point.
    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
    view7f0800c9.setOnClickListener(null);
    view7f0800c9 = null;
  }
}
