/*
 * Ties Feedback1Activity's title, submit label and text field to views in its layout. Taps on the
 * submit label are routed to onViewClicked. The submit view is also kept here so that unbind can
 * detach its listener after clearing the fields.
 */
package com.evretor.luoluo.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evretor.luoluo.R;

public class Feedback1Activity_ViewBinding implements Unbinder {
  private Feedback1Activity target;

  /**
   * Holds the submit view only so unbind can remove its click listener.
   */
  private View tvMoreView;

  @UiThread
  public Feedback1Activity_ViewBinding(Feedback1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Feedback1Activity_ViewBinding(final Feedback1Activity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is looked up once and then cast, because the same instance is needed both as the
    // tvMore field and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // The DebouncingOnClickListener drops clicks that follow each other too closely, so a quick
    // double tap tends to send the remark only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.editFeedback = Utils.findRequiredViewAsType(source, R.id.edit_feedback, "field 'editFeedback'", EditText.class);
  }

  @Override
  public void unbind() {
    Feedback1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMore = null;
    target.editFeedback = null;

    // Removing the listener stops taps after unbind from calling into an activity whose fields are
    // already null.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
