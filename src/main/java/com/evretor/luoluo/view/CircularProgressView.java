package com.evretor.luoluo.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.evretor.luoluo.R;
import com.evretor.luoluo.utils.DensityUtil;

/**
 * Progress ring: a grey track and an arc from 0 degrees sweeping progress percent of the circle,
 * shaded along its length by the colours given to setProgColor.
 */
public class CircularProgressView extends View {

    private Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint progPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rectF = new RectF();
    private int[] colors;
    /**
     * Percent from 0 to 100; 100 draws the full circle.
     */
    private int progress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both strokes share one width, so the arc lies exactly over the track.
        int width = DensityUtil.dip2px(context, 5);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(width);
        backPaint.setColor(ContextCompat.getColor(context, R.color.gray));
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStrokeWidth(width);
        progPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval, so the oval is inset by half its width.
        float half = progPaint.getStrokeWidth() / 2;
        rectF.set(half, half, getWidth() - half, getHeight() - half);
        if (colors != null) {
            // Rebuilt on each draw so the gradient stays centred after a size change. Without
            // colours, the arc stays in colorPrimary. The colours spread evenly around the circle,
            // starting at 0 degrees like the arc.
            progPaint.setShader(new SweepGradient(rectF.centerX(), rectF.centerY(), colors, null));
        }
        // The track goes first so the arc is painted over it.
        canvas.drawArc(rectF, 0, 360, false, backPaint);
        // The sweep is 360 * progress / 100; for example, progress 25 sweeps 90 degrees.
        canvas.drawArc(rectF, 0, 360 * progress / 100f, false, progPaint);
    }

    /**
     * Animates from the current percent to progress over animTime milliseconds.
     */
    public void setProgress(int progress, long animTime) {
        // Starts from the value shown now, so a call made while the arc is moving continues from
        // where it stands.
        ValueAnimator animator = ValueAnimator.ofInt(this.progress, progress);
        animator.setDuration(animTime);
        animator.addUpdateListener(animation -> {
            // Each frame stores the animated value and redraws, so onDraw always reads the current
            // percent.
            this.progress = (int) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /**
     * Colour resource ids, at least two, from the arc's start to its end.
     */
    public void setProgColor(int[] colorRes) {
        // Resource ids are turned into colours once here, not on every draw.
        colors = new int[colorRes.length];
        for (int i = 0; i < colorRes.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorRes[i]);
        }
        invalidate();
    }
}
