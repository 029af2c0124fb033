// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): pull down at the top to refresh,
// pull up at the bottom or scroll a RecyclerView to its end to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private final int trigger = (int) (56 * getResources().getDisplayMetrics().density);
    private View content;
    private ProgressBar progress;
    private OnRefreshLoadMoreListener listener;
    private boolean busy;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is taken as the content here, whereas SmartRefreshLayout also
        // accepts header and footer views among its children.
        content = getChildAt(0);
        // A plain ProgressBar shows both refreshing and loading in this stub, in place of the
        // library's header and footer views.
        progress = new ProgressBar(getContext());
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(trigger, trigger));
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) begin(false);
                }
            });
        }
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    public void finishRefresh() {
        end();
    }

    public void finishLoadMore() {
        end();
    }

    private boolean canPull(float dy) {
        return dy > 0 ? !content.canScrollVertically(-1) : !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        float dy = event.getY() - downY;
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && !busy && listener != null
                && Math.abs(dy) > touchSlop && canPull(dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (busy || listener == null) return false;
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(canPull(dy) ? dy / 2 : 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float pulled = content.getTranslationY();
                if (Math.abs(pulled) >= trigger) begin(pulled > 0);
                else content.animate().translationY(0);
                break;
        }
        return true;
    }

    private void begin(boolean refresh) {
        if (busy || listener == null) return;
        busy = true;
        ((LayoutParams) progress.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL | (refresh ? Gravity.TOP : Gravity.BOTTOM);
        progress.setVisibility(VISIBLE);
        progress.requestLayout();
        content.animate().translationY(refresh ? trigger : -trigger);
        if (refresh) listener.onRefresh(this);
        else listener.onLoadMore(this);
    }

    private void end() {
        busy = false;
        progress.setVisibility(GONE);
        content.animate().translationY(0);
    }
}
