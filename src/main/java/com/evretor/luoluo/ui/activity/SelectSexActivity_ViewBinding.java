/*
 * Fills SelectSexActivity's four TextView fields from its layout and sends clicks on the female
 * and male views to the activity's two handlers. The one-argument constructor searches the
 * window's decor view, and the other searches any root it is given. The two clickable views are
 * kept so unbind can detach their listeners. unbind can succeed only once.
 */
package com.evretor.luoluo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evretor.luoluo.R;

public class SelectSexActivity_ViewBinding implements Unbinder {
  private SelectSexActivity target;

  private View tvFemaleView;

  private View tvMaleView;

  @UiThread
  public SelectSexActivity_ViewBinding(SelectSexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSexActivity_ViewBinding(final SelectSexActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // findRequiredView fails when the id is absent; the description string names the field and
    // handler in that error.
    view = Utils.findRequiredView(source, R.id.tv_female, "field 'tvFemale' and method 'onTvFemaleClicked'");
    target.tvFemale = Utils.castView(view, R.id.tv_female, "field 'tvFemale'", TextView.class);
    tvFemaleView = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvFemaleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_male, "field 'tvMale' and method 'onTvMaleClicked'");
    target.tvMale = Utils.castView(view, R.id.tv_male, "field 'tvMale'", TextView.class);
    tvMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvMaleClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSexActivity target = this.target;
    // Because target is cleared first, a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.tvFemale = null;
    target.tvMale = null;

    // Removing the listeners stops the views from keeping a path back to the activity.
    tvFemaleView.setOnClickListener(null);
    tvFemaleView = null;
    tvMaleView.setOnClickListener(null);
    tvMaleView = null;
  }
}
