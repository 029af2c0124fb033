/*
 * Connects Register2Activity to its layout. The constructor looks up each view by id, stores it in
 * the activity's field with a type check, and attaches debouncing click listeners that call the
 * activity's four click handlers. unbind clears the fields and removes those listeners. It must be
 * called once, after binding.
 */
package com.evretor.luoluo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evretor.luoluo.R;

public class Register2Activity_ViewBinding implements Unbinder {
  private Register2Activity target;

  private View rlLocationClick;
  private View ivAddClick;
  private View tvLookClick;
  private View tvRegisterClick;

  public Register2Activity_ViewBinding(Register2Activity target) {
    // With no view given, views are looked up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Register2Activity_ViewBinding(final Register2Activity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.editStore = Utils.findRequiredViewAsType(source, R.id.edit_store, "field 'editStore'", EditText.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // The four clickable views are kept in fields so that unbind can remove their listeners later.
    view = Utils.findRequiredView(source, R.id.rl_location, "field 'rlLocation' and method 'onRlLocationClicked'");
    target.rlLocation = Utils.castView(view, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    rlLocationClick = view;
    // DebouncingOnClickListener sends clicks to doClick, which forwards them to the activity
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlLocationClicked();
      }
    });
    target.editLocation = Utils.findRequiredViewAsType(source, R.id.edit_location, "field 'editLocation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onIvAddClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvAddClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'onTvLookClicked'");
    target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", TextView.class);
    tvLookClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvLookClicked();
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onTvRegisterClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRegisterClicked();
      }
    });
  }

  @Override
  public void unbind() {
    Register2Activity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAccount = null;
    target.editStore = null;
    target.tvLocation = null;
    target.rlLocation = null;
    target.editLocation = null;
    target.ivAdd = null;
    target.tvLook = null;
    target.editName = null;
    target.editPhone = null;
    target.tvRegister = null;

    // Removing the listeners drops their references to the activity.
    rlLocationClick.setOnClickListener(null);
    rlLocationClick = null;
    ivAddClick.setOnClickListener(null);
    ivAddClick = null;
    tvLookClick.setOnClickListener(null);
    tvLookClick = null;
    tvRegisterClick.setOnClickListener(null);
    tvRegisterClick = null;
  }
}
