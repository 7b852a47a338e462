/*
 * Binds the base_pickerview_custom_time layout, whose root is a CustomCornerCardView, to typed
 * references for six WheelView columns, a LinearLayout container and two TextViews. inflate
 * creates the view tree and calls bind. bind finds nine children by id in a fixed order and throws
 * on the first one that is absent, so a binding returned by bind holds every view. getRoot returns
 * the card view's own type rather than a generic View, so callers can use it without a cast.
 */
package com.renvator.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.renvator.module_common.widget.cardview.CustomCornerCardView;

import resources.ResourceIds;

public final class BasePickerviewCustomTimeBinding implements ViewBinding {
    /**
     * Typed as CustomCornerCardView rather than LinearLayout, so bind's cast requires the layout's
     * top element to be that class.
     */
    @NonNull
    public final CustomCornerCardView rootView;

    @NonNull
    public final WheelView day;

    @NonNull
    public final WheelView hour;

    @NonNull
    public final TextView ivCancel;

    @NonNull
    public final WheelView min;

    @NonNull
    public final WheelView month;

    @NonNull
    public final WheelView second;

    @NonNull
    public final LinearLayout timepicker;

    @NonNull
    public final TextView tvFinish;

    @NonNull
    public final WheelView year;

    /**
     * Parameters follow field order (day, hour, ivCancel, min, month, second, timepicker,
     * tvFinish, year), not calendar order. Six of them share the WheelView type, so a misplaced
     * argument still compiles.
     */
    public BasePickerviewCustomTimeBinding(@NonNull CustomCornerCardView rootView, @NonNull WheelView day,
                                           @NonNull WheelView hour, @NonNull TextView ivCancel,
                                           @NonNull WheelView min, @NonNull WheelView month,
                                           @NonNull WheelView second,
                                           @NonNull LinearLayout timepicker, @NonNull TextView tvFinish,
                                           @NonNull WheelView year) {
        this.rootView = rootView;
        this.day = day;
        this.hour = hour;
        this.ivCancel = ivCancel;
        this.min = min;
        this.month = month;
        this.second = second;
        this.timepicker = timepicker;
        this.tvFinish = tvFinish;
        this.year = year;
    }

    @Override
    @NonNull
    public CustomCornerCardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BasePickerviewCustomTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater,  null,  false);
    }

    @NonNull
    public static BasePickerviewCustomTimeBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(ResourceIds.Layout2.base_pickerview_custom_time, parent,  false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The nine lookups run in the same order as the constructor parameters. If, say, both month
     * and year are missing, month is checked first and is the name in the exception.
     */
    @NonNull
    public static BasePickerviewCustomTimeBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            id = ResourceIds.Id.day;
            WheelView day = ViewBindings.findChildViewById(rootView, id);
            if (day == null) {
                break missingId;
            }

            id = ResourceIds.Id.hour;
            WheelView hour = ViewBindings.findChildViewById(rootView, id);
            if (hour == null) {
                break missingId;
            }

            // Bound as a TextView. findChildViewById's generic result is cast to the variable's
            // type, so a view of another class under this id throws ClassCastException at this
            // assignment.
            id = ResourceIds.Id.iv_cancel;
            TextView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = ResourceIds.Id.min;
            WheelView min = ViewBindings.findChildViewById(rootView, id);
            if (min == null) {
                break missingId;
            }

            id = ResourceIds.Id.month;
            WheelView month = ViewBindings.findChildViewById(rootView, id);
            if (month == null) {
                break missingId;
            }

            id = ResourceIds.Id.second;
            WheelView second = ViewBindings.findChildViewById(rootView, id);
            if (second == null) {
                break missingId;
            }

            id = ResourceIds.Id.timepicker;
            LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
            if (timepicker == null) {
                break missingId;
            }

            id = ResourceIds.Id.tv_finish;
            TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
            if (tvFinish == null) {
                break missingId;
            }

            id = ResourceIds.Id.year;
            WheelView year = ViewBindings.findChildViewById(rootView, id);
            if (year == null) {
                break missingId;
            }

            return new BasePickerviewCustomTimeBinding((CustomCornerCardView) rootView, day, hour, ivCancel, min,
                    month, second, timepicker, tvFinish, year);
        }
        // Runs only after a failed lookup; id still holds the constant set just before that
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
