/*
 * Ties IllnessActivity's title and list fields to views in its layout, and clears them on unbind.
 * Each id must exist under the root with the expected type, or binding fails. A second unbind
 * throws, because the target is nulled on the first.
 */
package com.evretor.luoluo.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evretor.luoluo.R;

public class IllnessActivity_ViewBinding implements Unbinder {
  private IllnessActivity target;

  @UiThread
  public IllnessActivity_ViewBinding(IllnessActivity target) {
    // Defaults the search root to the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IllnessActivity_ViewBinding(IllnessActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IllnessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two bound fields are cleared; the header views are inflated separately and are left
    // alone.
    target.tvTitle = null;
    target.recyclerView = null;
  }
}
