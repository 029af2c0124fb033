/*
 * Binds the nine views that ReportActivity reads from a given root view into its fields, and sends
 * clicks on the back icon to onViewClicked through a debouncing listener. vBar is stored as a
 * plain View with no type check, while the others are checked as ImageView or TextView. unbind
 * clears the fields and the single listener, and throws IllegalStateException on a second call.
 */
package com.evretor.luoluo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evretor.luoluo.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  /**
   * Held so unbind can detach the back icon's listener.
   */
  private View ivBack1Bound;

  public ReportActivity_ViewBinding(ReportActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // Plain lookup with no cast, because the activity only resizes this spacer.
    target.vBar = Utils.findRequiredView(source, R.id.v_bar, "field 'vBar'");
    view = Utils.findRequiredView(source, R.id.iv_back1, "field 'ivBack1' and method 'onViewClicked'");
    target.ivBack1 = Utils.castView(view, R.id.iv_back1, "field 'ivBack1'", ImageView.class);
    ivBack1Bound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvData1 = Utils.findRequiredViewAsType(source, R.id.tv_data1, "field 'tvData1'", TextView.class);
    target.tvData2 = Utils.findRequiredViewAsType(source, R.id.tv_data2, "field 'tvData2'", TextView.class);
    target.tvAcupoint = Utils.findRequiredViewAsType(source, R.id.tv_acupoint, "field 'tvAcupoint'", TextView.class);
    target.tvSpa = Utils.findRequiredViewAsType(source, R.id.tv_spa, "field 'tvSpa'", TextView.class);
    target.tvDiet = Utils.findRequiredViewAsType(source, R.id.tv_diet, "field 'tvDiet'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // target is nulled first, so a repeated unbind fails here instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBar = null;
    target.ivBack1 = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvData1 = null;
    target.tvData2 = null;
    target.tvAcupoint = null;
    target.tvSpa = null;
    target.tvDiet = null;

    ivBack1Bound.setOnClickListener(null);
    ivBack1Bound = null;
  }
}
