// Stands in for Android-PickerView (com.bigkoo.pickerview): the app's custom picker layout in a bottom dialog,
// with NumberPicker wheels placed in its container (id named by the subclass) or else appended to the root.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

/**
 * Always a bottom Dialog with NumberPicker wheels, unlike the library, which draws its own wheel
 * views and, unless set as a dialog, attaches the picker to the activity's content view.
 */
public class BasePickerView {

    protected final View root;
    private final LinearLayout wheels;
    private final Dialog dialog;

    BasePickerView(Context context, int layoutRes, CustomListener customListener, boolean outSideCancelable, String containerId) {
        root = LayoutInflater.from(context).inflate(layoutRes, null);
        View container = root.findViewById(context.getResources().getIdentifier(containerId, "id", context.getPackageName()));
        wheels = new LinearLayout(context);
        ((ViewGroup) (container instanceof ViewGroup ? container : root)).addView(wheels, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (customListener != null) customListener.customLayout(root);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    NumberPicker wheel() {
        NumberPicker wheel = new NumberPicker(root.getContext());
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Sets the wheel's range and value, never passing through a range whose minimum exceeds its maximum. */
    static void range(NumberPicker wheel, int min, int max, int value) {
        if (min > wheel.getMaxValue()) {
            wheel.setMaxValue(max);
            wheel.setMinValue(min);
        } else {
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
        }
        wheel.setValue(value);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
