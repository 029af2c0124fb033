/*
 * Connects a Register3Activity to its title and success text views, found under a given root view,
 * and sends clicks on the success view to the activity's onViewClicked through a debouncing
 * listener. unbind undoes this once: it clears the activity's view fields and detaches the
 * listener, and a second call throws IllegalStateException.
 */
package com.evretor.luoluo.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evretor.luoluo.R;

public class Register3Activity_ViewBinding implements Unbinder {
  private Register3Activity target;

  /**
   * Held so unbind can detach the click listener after the activity's own field has been cleared.
   */
  private View tvSuccessBound;

  public Register3Activity_ViewBinding(Register3Activity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Register3Activity_ViewBinding(final Register3Activity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_success, "field 'tvSuccess' and method 'onViewClicked'");
    target.tvSuccess = Utils.castView(view, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    tvSuccessBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    Register3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSuccess = null;

    tvSuccessBound.setOnClickListener(null);
    tvSuccessBound = null;
  }
}
