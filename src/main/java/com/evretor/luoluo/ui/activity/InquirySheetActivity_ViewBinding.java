/*
 * Connects InquirySheetActivity's views to its fields and routes clicks on six views to its
 * handler methods, under ButterKnife's Unbinder contract. The constructor looks up each view by id
 * under the given root and stores it on the activity. For clickable views, it also keeps the view
 * in a field of this class so unbind can detach the listener later. unbind reverses both steps and
 * may run once.
 */
package com.evretor.luoluo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evretor.luoluo.R;

public class InquirySheetActivity_ViewBinding implements Unbinder {
  private InquirySheetActivity target;

  /**
   * These fields are kept so unbind can remove the click listeners; they hold the same views as
   * the matching activity fields.
   */
  private View ivBack1Click;
  private View tvTimeClick;
  private View tvFemaleClick;
  private View tvMaleClick;
  private View tvNextClick;
  private View ivReportClick;

  public InquirySheetActivity_ViewBinding(InquirySheetActivity activity) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  public InquirySheetActivity_ViewBinding(final InquirySheetActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout. The description string
    // names the field, and any method, for that error message.
    target.vBar = Utils.findRequiredView(source, R.id.v_bar, "field 'vBar'");
    view = Utils.findRequiredView(source, R.id.iv_back1, "field 'ivBack1' and method 'onIvBack1Clicked'");
    // castView checks the found view's type before it is stored on the activity.
    target.ivBack1 = Utils.castView(view, R.id.iv_back1, "field 'ivBack1'", ImageView.class);
    ivBack1Click = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that come too quickly after one another
    // and forwards the rest to doClick, which calls the activity's back handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBack1Clicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onTvTimeClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvTimeClicked();
      }
    });
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_female, "field 'tvFemale' and method 'onTvFemaleClicked'");
    target.tvFemale = Utils.castView(view, R.id.tv_female, "field 'tvFemale'", TextView.class);
    tvFemaleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvFemaleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_male, "field 'tvMale' and method 'onTvMaleClicked'");
    target.tvMale = Utils.castView(view, R.id.tv_male, "field 'tvMale'", TextView.class);
    tvMaleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvMaleClicked();
      }
    });
    target.editHeight = Utils.findRequiredViewAsType(source, R.id.edit_height, "field 'editHeight'", EditText.class);
    target.editWeight = Utils.findRequiredViewAsType(source, R.id.edit_weight, "field 'editWeight'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onTvNextClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvNextClicked();
      }
    });
    // Clicks on the report icon go to onViewClicked, the handler that picks or clears a record.
    view = Utils.findRequiredView(source, R.id.iv_report, "field 'ivReport' and method 'onViewClicked'");
    target.ivReport = Utils.castView(view, R.id.iv_report, "field 'ivReport'", ImageView.class);
    ivReportClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InquirySheetActivity target = this.target;
    // The target is nulled before anything else, so a second call throws here instead of touching
    // the released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBar = null;
    target.ivBack1 = null;
    target.tvTitle = null;
    target.editName = null;
    target.tvTime = null;
    target.tvAge = null;
    target.tvFemale = null;
    target.tvMale = null;
    target.editHeight = null;
    target.editWeight = null;
    target.editPhone = null;
    target.tvNext = null;
    target.ivReport = null;

    // Listeners are removed from the stored views so they stop calling into the activity after
    // unbind.
    ivBack1Click.setOnClickListener(null);
    ivBack1Click = null;
    tvTimeClick.setOnClickListener(null);
    tvTimeClick = null;
    tvFemaleClick.setOnClickListener(null);
    tvFemaleClick = null;
    tvMaleClick.setOnClickListener(null);
    tvMaleClick = null;
    tvNextClick.setOnClickListener(null);
    tvNextClick = null;
    ivReportClick.setOnClickListener(null);
    ivReportClick = null;
  }
}
