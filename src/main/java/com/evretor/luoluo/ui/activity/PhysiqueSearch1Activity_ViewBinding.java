/*
 * Finds the activity's views by id with ButterKnife, stores them in its fields and routes clicks
 * on the back icon, next and last views to the matching activity methods through
 * DebouncingOnClickListener. The clickable views are also kept here so unbind can detach their
 * listeners. unbind nulls every bound field and can run only once per instance.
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

public class PhysiqueSearch1Activity_ViewBinding implements Unbinder {
  private PhysiqueSearch1Activity target;

  private View view7f0800b6;

  private View view7f080206;

  private View view7f0801f9;

  public PhysiqueSearch1Activity_ViewBinding(PhysiqueSearch1Activity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's layout
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  public PhysiqueSearch1Activity_ViewBinding(final PhysiqueSearch1Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the field and method for that
    // error message.
    target.vBar = Utils.findRequiredView(source, R.id.v_bar, "field 'vBar'");
    view = Utils.findRequiredView(source, R.id.iv_back1, "field 'ivBack1' and method 'onIvBack1Clicked'");
    target.ivBack1 = Utils.castView(view, R.id.iv_back1, "field 'ivBack1'", ImageView.class);
    view7f0800b6 = view;
    // Debouncing drops a second click that arrives before the reset is posted to the main thread,
    // so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBack1Clicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onTvNextClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view7f080206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last, "field 'tvLast' and method 'onTvLastClicked'");
    target.tvLast = Utils.castView(view, R.id.tv_last, "field 'tvLast'", TextView.class);
    view7f0801f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvLastClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PhysiqueSearch1Activity target = this.target;
    // A second call fails here because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBar = null;
    target.ivBack1 = null;
    target.tvTitle = null;
    target.tvQuestion = null;
    target.recyclerView = null;
    target.tvNext = null;
    target.tvLast = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // activity.
    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
    view7f080206.setOnClickListener(null);
    view7f080206 = null;
    view7f0801f9.setOnClickListener(null);
    view7f0801f9 = null;
  }
}
