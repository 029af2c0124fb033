/*
 * Fills PathologyActivity's title and two list fields from the activity's layout and clears them
 * again in unbind. Each lookup throws if its id is missing or the view is not of the expected
 * type. Calling unbind twice throws because target is already null.
 */
package com.evretor.luoluo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evretor.luoluo.R;

public class PathologyActivity_ViewBinding implements Unbinder {
  private PathologyActivity target;

  @UiThread
  public PathologyActivity_ViewBinding(PathologyActivity target) {
    // Looks the views up in the activity's whole window, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PathologyActivity_ViewBinding(PathologyActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvClassify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'rvClassify'", RecyclerView.class);
    target.rvSymptom = Utils.findRequiredViewAsType(source, R.id.rv_symptom, "field 'rvSymptom'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PathologyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvClassify = null;
    target.rvSymptom = null;
  }
}
