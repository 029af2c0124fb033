/*
 * Shows a long toast with a custom layout holding the given text near the screen center, inflating
 * the view through the activity and building the toast with the application context.
 */
package com.evretor.luoluo.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evretor.luoluo.R;

public class ToastUtil {

    public static void toastMessage(Activity activity, String message){
        Toast toast;
        View layout = activity.getLayoutInflater().inflate(R.layout.toast_details, null);  //获取自定义布局
        RelativeLayout rl = layout.findViewById(R.id.rl_toast);
        TextView tv = layout.findViewById(R.id.tv_toast);
        // 153 of 255 leaves the background about 60 percent opaque.
        rl.getBackground().setAlpha(153);
        tv.setText(message);
        toast = new Toast(activity.getApplicationContext());
        // The offsets 12 and 20 are pixels from the center.
        toast.setGravity(Gravity.CENTER, 12, 20);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }
}
