/*
 * Runs a countdown on one TextView once start() is called: each tick locks the view and rewrites
 * its label and style, and the finish callback unlocks it and restores the final label, color and
 * background.
 */
package com.evretor.luoluo.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.evretor.luoluo.R;

public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;
    private Context context;
    private String counting;
    private String finish;
    private int tickColor;
    private int color;

    public CountDownTimerUtils(Context context, TextView textView, long millisInFuture, long countDownInterval,String counting,String finish,int color,int tickColor) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.context = context;
        this.counting = counting;
        this.finish = finish;
        this.color = color;
        this.tickColor = tickColor;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // counting is a format string whose %s receives the whole seconds left, truncated, so
        // 59600 ms remaining shows 59.
        mTextView.setText(String.format(counting, String.valueOf(millisUntilFinished / 1000)));
        // tickColor and color are color resource ids resolved through the context, not ARGB
        // values.
        mTextView.setTextColor(context.getResources().getColor(tickColor));
        mTextView.setBackgroundResource(R.drawable.shape_view_gray_1st_14dp);

    }


    @Override
    public void onFinish() {
        mTextView.setText(finish);
        mTextView.setClickable(true);
        mTextView.setTextColor(context.getResources().getColor(color));
        mTextView.setBackgroundResource(R.drawable.shape_white_3rd_14dp);
    }

}
