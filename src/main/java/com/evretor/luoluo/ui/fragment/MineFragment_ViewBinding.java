/*
 * Connects MineFragment to its inflated layout. The constructor looks up each required view by id
 * and stores it in the fragment's field. For each of the seven rows it also installs a click
 * listener that forwards to the matching handler. unbind undoes this: it sets the fragment's
 * fields to null and detaches the listeners. It may run only once per binding.
 */
package com.evretor.luoluo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evretor.luoluo.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what lets unbind detect a second call.
   */
  private MineFragment target;

  /**
   * Each clickable row is kept here so unbind can detach its listener after the fragment's fields
   * are nulled.
   */
  private View rlPersonDataView;
  private View rlBabyInfoView;
  private View rlStaffManageView;
  private View rlDataStatisticsView;
  private View rlContactView;
  private View rlFeedbackView;
  private View rlOutView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source; the description string names the
    // field in that error.
    target.vBar = Utils.findRequiredView(source, R.id.v_bar, "field 'vBar'");
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // A single lookup serves both the typed field, through castView, and the listener installed
    // below. The local view is reused for each row.
    view = Utils.findRequiredView(source, R.id.rl_person_data, "field 'rlPersonData' and method 'onRlPersonDataClicked'");
    target.rlPersonData = Utils.castView(view, R.id.rl_person_data, "field 'rlPersonData'", RelativeLayout.class);
    rlPersonDataView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before doClick runs. The listener
    // captures target, so it keeps a reference to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlPersonDataClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_baby_info, "field 'rlBabyInfo' and method 'onRlBabyInfoClicked'");
    target.rlBabyInfo = Utils.castView(view, R.id.rl_baby_info, "field 'rlBabyInfo'", RelativeLayout.class);
    rlBabyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlBabyInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_staff_manage, "field 'rlStaffManage' and method 'onRlStaffManage'");
    target.rlStaffManage = Utils.castView(view, R.id.rl_staff_manage, "field 'rlStaffManage'", RelativeLayout.class);
    rlStaffManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlStaffManage();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_data_statistics, "field 'rlDataStatistics' and method 'onRlDataStatisticsClicked'");
    target.rlDataStatistics = Utils.castView(view, R.id.rl_data_statistics, "field 'rlDataStatistics'", RelativeLayout.class);
    rlDataStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlDataStatisticsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contact, "field 'rlContact' and method 'onRlContactClicked'");
    target.rlContact = Utils.castView(view, R.id.rl_contact, "field 'rlContact'", RelativeLayout.class);
    rlContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlContactClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onRlFeedbackClicked'");
    target.rlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    rlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlFeedbackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_out, "field 'rlOut' and method 'onRlOutClicked'");
    target.rlOut = Utils.castView(view, R.id.rl_out, "field 'rlOut'", RelativeLayout.class);
    rlOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlOutClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the fragment stop referencing the layout once its view is gone.
    target.vBar = null;
    target.ivHead = null;
    target.tvName = null;
    target.rlPersonData = null;
    target.rlBabyInfo = null;
    target.rlStaffManage = null;
    target.rlDataStatistics = null;
    target.rlContact = null;
    target.rlFeedback = null;
    target.rlOut = null;

    // Each listener captured the fragment, so it is removed from its view before the reference to
    // the view is dropped.
    rlPersonDataView.setOnClickListener(null);
    rlPersonDataView = null;
    rlBabyInfoView.setOnClickListener(null);
    rlBabyInfoView = null;
    rlStaffManageView.setOnClickListener(null);
    rlStaffManageView = null;
    rlDataStatisticsView.setOnClickListener(null);
    rlDataStatisticsView = null;
    rlContactView.setOnClickListener(null);
    rlContactView = null;
    rlFeedbackView.setOnClickListener(null);
    rlFeedbackView = null;
    rlOutView.setOnClickListener(null);
    rlOutView = null;
  }
}
