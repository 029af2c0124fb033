/*
 * Connects StaffManageActivity's views to its fields by id, working from the window's decor view
 * when no root view is given. The tv_add click is sent through a debouncing listener to
 * onViewClicked. unbind nulls the fields and removes that listener, and a second unbind throws.
 */
package com.evretor.luoluo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evretor.luoluo.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class StaffManageActivity_ViewBinding implements Unbinder {
  private StaffManageActivity target;

  /**
   * Kept only so unbind can remove the click listener from tv_add.
   */
  private View tvAddView;

  @UiThread
  public StaffManageActivity_ViewBinding(StaffManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffManageActivity_ViewBinding(final StaffManageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", SwipeMenuRecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", SwipeMenuRecyclerView.class);
    // Throws if tv_add is missing from the layout; the text describing the field and method is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlNone = Utils.findRequiredViewAsType(source, R.id.rl_none, "field 'rlNone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffManageActivity target = this.target;
    // The null target marks bindings already cleared, which makes a repeated unbind fail loudly
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.tvAdd = null;
    target.rlNone = null;

    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
