/*
 * Fills SendQuestionActivity's title, action button, text input and photo grid from its layout and
 * sends clicks on the action button to onViewClicked. The one-argument constructor searches the
 * window's decor view; the other searches a given root. unbind nulls the fields and detaches the
 * click listener, and it can succeed only once.
 */
package com.evretor.luoluo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evretor.luoluo.R;

public class SendQuestionActivity_ViewBinding implements Unbinder {
  private SendQuestionActivity target;

  private View tvMoreView;

  @UiThread
  public SendQuestionActivity_ViewBinding(SendQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendQuestionActivity_ViewBinding(final SendQuestionActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The button is looked up as a plain view first, so the same object both fills the field and
    // carries the click listener.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // Clicks pass through Butter Knife's debouncing listener, which drops a repeat click that
    // arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.editQuestion = Utils.findRequiredViewAsType(source, R.id.edit_question, "field 'editQuestion'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendQuestionActivity target = this.target;
    // Because target is cleared first, a repeated unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMore = null;
    target.editQuestion = null;
    target.recyclerView = null;

    // Detaching the listener stops the button from keeping a path back to the activity.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
