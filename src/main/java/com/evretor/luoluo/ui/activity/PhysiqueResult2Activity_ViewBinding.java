/*
 * Connects the activity's @BindView fields and @OnClick methods to the views of its layout, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * search root, so it must run after the content view is set. Each required lookup throws if the id
 * is missing or the view has the wrong type, and its message names the field. Three clickable
 * views get listeners that forward to the matching activity method. unbind sets every bound field
 * to null, removes the three listeners, and can run only once.
 */
package com.evretor.luoluo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evretor.luoluo.R;

public class PhysiqueResult2Activity_ViewBinding implements Unbinder {
  private PhysiqueResult2Activity target;

  /**
   * Kept only so unbind can detach the click listener; the same view is also held in the activity
   * field.
   */
  private View ivBack1View;

  private View tvFeedbackView;

  private View tvSaveView;

  @UiThread
  public PhysiqueResult2Activity_ViewBinding(PhysiqueResult2Activity target) {
    // Searches the whole activity window, so the layout has to be inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhysiqueResult2Activity_ViewBinding(final PhysiqueResult2Activity target, View source) {
    this.target = target;

    View view;
    target.vBar = Utils.findRequiredView(source, R.id.v_bar, "field 'vBar'");
    // Looks the view up once and uses it for both the field and the listener, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.iv_back1, "field 'ivBack1' and method 'onIvBack1Clicked'");
    target.ivBack1 = Utils.castView(view, R.id.iv_back1, "field 'ivBack1'", ImageView.class);
    ivBack1View = view;
    // The debouncing listener passes on only the first of several rapid clicks, so a quick double
    // tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBack1Clicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvData1 = Utils.findRequiredViewAsType(source, R.id.tv_data1, "field 'tvData1'", TextView.class);
    target.tvData2 = Utils.findRequiredViewAsType(source, R.id.tv_data2, "field 'tvData2'", TextView.class);
    target.tvAcupoint = Utils.findRequiredViewAsType(source, R.id.tv_acupoint, "field 'tvAcupoint'", TextView.class);
    target.tvSpa = Utils.findRequiredViewAsType(source, R.id.tv_spa, "field 'tvSpa'", TextView.class);
    target.tvDiet = Utils.findRequiredViewAsType(source, R.id.tv_diet, "field 'tvDiet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onTvFeedbackClicked'");
    target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvFeedbackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onTvSaveClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSaveClicked();
      }
    });
    // The ScrollView is cast to ScrollView, because screenShotView reads its first child.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhysiqueResult2Activity target = this.target;
    // A second unbind throws, because the target reference was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first stops later calls from reaching the activity through this binding.
    this.target = null;

    target.vBar = null;
    target.ivBack1 = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvData1 = null;
    target.tvData2 = null;
    target.tvAcupoint = null;
    target.tvSpa = null;
    target.tvDiet = null;
    target.tvFeedback = null;
    target.tvSave = null;
    target.scrollView = null;

    // Listeners are removed from the kept views so those views no longer point back into this
    // binding.
    ivBack1View.setOnClickListener(null);
    ivBack1View = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
