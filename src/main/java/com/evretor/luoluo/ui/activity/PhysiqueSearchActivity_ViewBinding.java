/*
 * Looks up PhysiqueSearchActivity's views under a root view and assigns them to its fields, and
 * routes clicks on the back icon to onIvBackClicked. unbind undoes this by clearing the fields and
 * the listener. Each lookup is a required one whose message names the field and method involved.
 */
package com.evretor.luoluo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evretor.luoluo.R;

public class PhysiqueSearchActivity_ViewBinding implements Unbinder {
  private PhysiqueSearchActivity target;

  private View ivBack1View;

  @UiThread
  public PhysiqueSearchActivity_ViewBinding(PhysiqueSearchActivity target) {
    // The one-argument form uses the activity window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhysiqueSearchActivity_ViewBinding(final PhysiqueSearchActivity target, View source) {
    this.target = target;

    View view;
    target.vBar = Utils.findRequiredView(source, R.id.v_bar, "field 'vBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back1, "field 'ivBack1' and method 'onIvBackClicked'");
    target.ivBack1 = Utils.castView(view, R.id.iv_back1, "field 'ivBack1'", ImageView.class);
    // Kept so unbind can detach the click listener.
    ivBack1View = view;
    // The debouncing listener drops a click that follows another too closely before calling the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhysiqueSearchActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBar = null;
    target.tvTitle = null;
    target.ivBack1 = null;
    target.recyclerView = null;

    ivBack1View.setOnClickListener(null);
    ivBack1View = null;
  }
}
