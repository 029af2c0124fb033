/*
 * Ties FeedbackActivity's title, both text fields and the save button to views in its layout. Taps
 * on save are routed to onViewClicked through a debouncing listener. unbind clears every field and
 * detaches that listener, and it may run only once.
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

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Keeps the save view so unbind can remove its listener after the field is nulled.
   */
  private View tvSaveView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The one-argument form searches the activity's decor view, which needs the content view
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.editContact = Utils.findRequiredViewAsType(source, R.id.edit_contact, "field 'editContact'", EditText.class);
    // The save view is found once and cast, since it serves both as the tvSave field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // Rapid repeated taps are filtered before onViewClicked, which lowers the chance of posting
    // the same feedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind finds the target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.editContent = null;
    target.editContact = null;
    target.tvSave = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
