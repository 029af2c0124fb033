/*
 * Looks up every required view in source, casts it, and stores it on the activity's fields. Six of
 * these views are also kept here and given a debounced click listener that calls the matching
 * method on the activity. unbind undoes all of this: it clears the activity's fields, removes the
 * listeners and drops the kept views. It works once, and a second call throws. The one-argument
 * constructor binds against the window's decor view, so the layout must already be set on the
 * activity.
 */
package com.evretor.luoluo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evretor.luoluo.R;

/**
 * Binds PersonDataActivity's views by id and routes the row and save taps to its click methods.
 */
public class PersonDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as cleared.
   */
  private PersonDataActivity target;

  /**
   * These six views are kept only so that unbind can remove their listeners after the activity's
   * fields have been set to null.
   */
  private View rlHeadView;
  private View rlNicknameView;
  private View rlSexView;
  private View rlBirthdayView;
  private View rlLocationView;
  private View tvSaveView;

  public PersonDataActivity_ViewBinding(PersonDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonDataActivity_ViewBinding(final PersonDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source, and uses this text to name the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.rl_head, "field 'rlHead' and method 'onRlHeadClicked'");
    // castView checks that the view found is a RelativeLayout before it is assigned.
    target.rlHead = Utils.castView(view, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    rlHeadView = view;
    // The debouncing listener drops a second tap that comes before the first one's reset has run,
    // so a quick double tap calls onRlHeadClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlHeadClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'rlNickname' and method 'onRlNicknameClicked'");
    target.rlNickname = Utils.castView(view, R.id.rl_nickname, "field 'rlNickname'", RelativeLayout.class);
    rlNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlNicknameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onRlSexClicked'");
    target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlSexClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onRlBirthdayClicked'");
    target.rlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlBirthdayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_location, "field 'rlLocation' and method 'onRlLocationClicked'");
    target.rlLocation = Utils.castView(view, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    rlLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlLocationClicked();
      }
    });
    // These views have no click handler, so each is found and typed in one call.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_save is bound like the rows: a typed field plus a debounced call to onTvSaveClicked.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onTvSaveClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSaveClicked();
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and set to null before anything is cleared, so a second
    // unbind sees null and throws.
    PersonDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHead = null;
    target.rlNickname = null;
    target.rlSex = null;
    target.rlBirthday = null;
    target.rlLocation = null;
    target.ivHead = null;
    target.tvSex = null;
    target.tvLocation = null;
    target.tvDefault = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.tvBirthday = null;

    // Removing the listeners drops the anonymous handlers, which hold the activity, from the
    // views.
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
    rlNicknameView.setOnClickListener(null);
    rlNicknameView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    rlLocationView.setOnClickListener(null);
    rlLocationView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
