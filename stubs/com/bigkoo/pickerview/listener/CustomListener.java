// Stands in for Android-PickerView (com.bigkoo.pickerview): a picker callback.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
