/*
 * Looks up every view the search screen uses under a root view and stores each one in the
 * activity's matching field. It routes clicks on three of them to the activity's handlers through
 * debounced listeners. Lookups fail fast when a required view is missing or has the wrong type.
 * unbind nulls the fields and removes the three listeners, and may be called only once.
 */
package com.evretor.luoluo.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evretor.luoluo.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Back icon view, kept so unbind can detach its listener.
   */
  private View view7f0800b6;

  /**
   * Search button view, kept for the same reason.
   */
  private View view7f080213;

  /**
   * Delete icon view, kept for the same reason.
   */
  private View view7f0800ba;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // A decor view root makes the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The back field is looked up under the iv_back1 id, so the layout must contain a view with
    // that id.
    view = Utils.findRequiredView(source, R.id.iv_back1, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back1, "field 'ivBack'", ImageView.class);
    view7f0800b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClicked();
      }
    });
    // The keyword box is bound without a click handler; the activity sets up its search-key
    // handling itself.
    target.editKey = Utils.findRequiredViewAsType(source, R.id.edit_key, "field 'editKey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onTvSearchClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view7f080213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSearchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onIvDeleteClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view7f0800ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvDeleteClicked();
      }
    });
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.llNone = Utils.findRequiredViewAsType(source, R.id.ll_none, "field 'llNone'", LinearLayout.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Throws on a second call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.editKey = null;
    target.tvSearch = null;
    target.ivDelete = null;
    target.rvHistory = null;
    target.llHistory = null;
    target.llNone = null;
    target.rvOrder = null;

    // Listeners come off the kept views, because the activity's fields are already cleared.
    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
    view7f080213.setOnClickListener(null);
    view7f080213 = null;
    view7f0800ba.setOnClickListener(null);
    view7f0800ba = null;
  }
}
