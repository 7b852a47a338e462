// WheelView stand-in: a scrolling wheel of text items (the platform's NumberPicker).
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

public class WheelView extends NumberPicker {
    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the items as text; an empty or null list hides the wheel. */
    public void setItems(List<?> items) {
        setVisibility(items == null || items.isEmpty() ? GONE : VISIBLE);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items == null || items.isEmpty() ? 0 : items.size() - 1);
        if (items == null || items.isEmpty()) return;
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        setDisplayedValues(labels);
    }
}
