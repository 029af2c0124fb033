// Stands in for Android-PickerView (com.bigkoo.pickerview): a year/month/day picker kept within its range.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private final OnTimeSelectListener listener;
    private final Calendar date = Calendar.getInstance(), start, end;
    private final NumberPicker year, month, day;

    public TimePickerView(Context context, int layoutRes, CustomListener customListener, boolean outSideCancelable,
                          OnTimeSelectListener listener, OnTimeSelectChangeListener changeListener,
                          Calendar date, Calendar start, Calendar end) {
        super(context, layoutRes, customListener, outSideCancelable, "timepicker");
        this.listener = listener;
        this.start = start;
        this.end = end;
        // Only year, month and day wheels exist, so the date's hours, minutes and seconds are kept
        // but cannot be picked, unlike in the library.
        year = wheel();
        month = wheel();
        day = wheel();
        NumberPicker.OnValueChangeListener onChange = (wheel, oldValue, newValue) -> {
            read();
            if (changeListener != null) changeListener.onTimeSelectChanged(this.date.getTime());
        };
        year.setOnValueChangedListener(onChange);
        month.setOnValueChangedListener(onChange);
        day.setOnValueChangedListener(onChange);
        setDate(date);
    }

    public void setDate(Calendar date) {
        // A null date, start or end throws on the way through here, where the library uses the
        // current time and a default year span.
        this.date.setTime(date.getTime());
        update();
    }

    private void update() {
        if (date.before(start)) date.setTime(start.getTime());
        if (date.after(end)) date.setTime(end.getTime());
        int y = date.get(Calendar.YEAR), m = date.get(Calendar.MONTH);
        boolean first = y == start.get(Calendar.YEAR), last = y == end.get(Calendar.YEAR);
        range(year, start.get(Calendar.YEAR), end.get(Calendar.YEAR), y);
        range(month, first ? start.get(Calendar.MONTH) + 1 : 1, last ? end.get(Calendar.MONTH) + 1 : 12, m + 1);
        range(day, first && m == start.get(Calendar.MONTH) ? start.get(Calendar.DAY_OF_MONTH) : 1,
                last && m == end.get(Calendar.MONTH) ? end.get(Calendar.DAY_OF_MONTH) : date.getActualMaximum(Calendar.DAY_OF_MONTH),
                date.get(Calendar.DAY_OF_MONTH));
    }

    /** Takes the date the wheels show. */
    private void read() {
        int dayValue = day.getValue();
        date.set(year.getValue(), month.getValue() - 1, 1);
        date.set(Calendar.DAY_OF_MONTH, Math.min(dayValue, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        update();
    }

    public void returnData() {
        read();
        listener.onTimeSelect(date.getTime(), root);
    }
}
