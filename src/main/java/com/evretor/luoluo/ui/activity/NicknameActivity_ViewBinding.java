/*
 * Connects NicknameActivity's view fields to the views in its layout and routes taps on the save
 * view to onViewClicked, then undoes all of it in unbind. The one-argument constructor searches
 * the activity's whole window. Each lookup throws if the id is missing or the view has the wrong
 * type.
 */
package com.evretor.luoluo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evretor.luoluo.R;

public class NicknameActivity_ViewBinding implements Unbinder {
  private NicknameActivity target;

  private View tvSaveView;

  @UiThread
  public NicknameActivity_ViewBinding(NicknameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NicknameActivity_ViewBinding(final NicknameActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.editNick = Utils.findRequiredViewAsType(source, R.id.edit_nick, "field 'editNick'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // The debouncing listener ignores a second tap that arrives before the first is handled, so a
    // quick double tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NicknameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.editNick = null;
    target.tvCount = null;
    target.tvSave = null;

    // Removing the listener drops the view's reference to the activity. A second unbind throws
    // because target is already null.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
