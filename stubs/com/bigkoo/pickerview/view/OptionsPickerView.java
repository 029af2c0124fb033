// Stands in for Android-PickerView (com.bigkoo.pickerview): one to three linked option wheels.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private NumberPicker wheel1, wheel2, wheel3;

    public OptionsPickerView(Context context, int layoutRes, CustomListener customListener, boolean outSideCancelable,
                             OnOptionsSelectListener listener) {
        super(context, layoutRes, customListener, outSideCancelable, "optionspicker");
        this.listener = listener;
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    /**
     * Each call adds new wheels beside any earlier ones, where the library refills its existing
     * three.
     */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options2 = options2;
        this.options3 = options3;
        wheel1 = wheel();
        fill(wheel1, options1);
        wheel1.setOnValueChangedListener((wheel, oldValue, newValue) -> link(true));
        if (options2 != null) {
            wheel2 = wheel();
            wheel2.setOnValueChangedListener((wheel, oldValue, newValue) -> link(false));
        }
        if (options3 != null) wheel3 = wheel();
        link(true);
    }

    /** Refills the lower wheels from the choice above them. */
    private void link(boolean fromFirst) {
        if (wheel2 != null && fromFirst) fill(wheel2, at(options2, wheel1.getValue()));
        if (wheel3 != null) fill(wheel3, at(at(options3, wheel1.getValue()), wheel2.getValue()));
    }

    private static <E> List<E> at(List<List<E>> lists, int index) {
        return lists != null && index < lists.size() ? lists.get(index) : null;
    }

    private static void fill(NumberPicker wheel, List<?> items) {
        String[] names = new String[items == null || items.isEmpty() ? 1 : items.size()];
        names[0] = "";
        // Labels come from String.valueOf, whereas the library uses getPickerViewText for items
        // implementing IPickerViewData.
        for (int i = 0; items != null && i < items.size(); i++) names[i] = String.valueOf(items.get(i));
        wheel.setDisplayedValues(null);
        range(wheel, 0, names.length - 1, 0);
        wheel.setDisplayedValues(names);
    }

    public void returnData() {
        listener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(), wheel3 == null ? 0 : wheel3.getValue(), root);
    }
}
