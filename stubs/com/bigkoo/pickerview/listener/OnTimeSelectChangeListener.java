// Stands in for Android-PickerView (com.bigkoo.pickerview): a picker callback.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
