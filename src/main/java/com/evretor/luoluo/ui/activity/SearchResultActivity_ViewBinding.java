/*
 * Binds the search result screen's views into the activity's fields and sends clicks on the back
 * icon and the keyword bar to the activity's handlers. Each lookup fails fast when the view is
 * missing or has the wrong type. unbind clears the fields and both listeners, and may run only
 * once.
 */
package com.evretor.luoluo.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evretor.luoluo.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  /**
   * Back icon view, kept so unbind can remove its listener.
   */
  private View view7f0800b6;

  /**
   * Keyword bar view, kept for the same reason.
   */
  private View view7f0800e4;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // A decor view root makes the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back1, "field 'ivBack1' and method 'onIvBack1Clicked'");
    target.ivBack1 = Utils.castView(view, R.id.iv_back1, "field 'ivBack1'", ImageView.class);
    view7f0800b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBack1Clicked();
      }
    });
    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tvKey'", TextView.class);
    // The keyword bar is both a field and a click target, so it must be found and then cast to
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_key, "field 'llKey' and method 'onLlKeyClicked'");
    target.llKey = Utils.castView(view, R.id.ll_key, "field 'llKey'", LinearLayout.class);
    view7f0800e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlKeyClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llNone = Utils.findRequiredViewAsType(source, R.id.ll_none, "field 'llNone'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack1 = null;
    target.tvKey = null;
    target.llKey = null;
    target.recyclerView = null;
    target.llNone = null;

    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
    view7f0800e4.setOnClickListener(null);
    view7f0800e4 = null;
  }
}
