/*
 * Draws a one-pixel line in the paint's colour under every visible item, running from the list's
 * left padding plus inset to its right padding edge.
 */
package com.evretor.luoluo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：每项下方一条 1px 的线，左边缩进 inset 像素
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Paint paint = new Paint();
    private int inset;

    public DividerItemDecoration(Context context, int color, int inset) {
        paint.setColor(color);
        this.inset = inset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The one-pixel bottom offset makes room for the line, so it sits in that gap instead of
        // over the next item.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + inset;
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Item offsets lie outside the margins, so the line starts past the bottom margin,
            // inside the reserved gap.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + 1, paint);
        }
    }
}
