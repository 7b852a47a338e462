/*
 * Binds the base_pickerview_no_options layout to its CustomCornerCardView root, three WheelView
 * option columns, a LinearLayout container and two TextViews. The inflate overloads produce the
 * view tree. bind looks up six children by id before constructing the object in one step, so it
 * never returns a partially bound instance. A missing child ends bind with a NullPointerException
 * naming that id.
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

public final class BasePickerviewNoOptionsBinding implements ViewBinding {
    @NonNull
    public final CustomCornerCardView rootView;

    @NonNull
    public final TextView ivCancel;

    @NonNull
    public final WheelView options1;

    @NonNull
    public final WheelView options2;

    @NonNull
    public final WheelView options3;

    @NonNull
    public final LinearLayout optionspicker;

    @NonNull
    public final TextView tvFinish;

    /**
     * The three WheelView parameters are positional and share a type, so bind must pass options1,
     * options2 and options3 in that order for each field to match its id.
     */
    public BasePickerviewNoOptionsBinding(@NonNull CustomCornerCardView rootView, @NonNull TextView ivCancel,
                                          @NonNull WheelView options1, @NonNull WheelView options2,
                                          @NonNull WheelView options3,
                                          @NonNull LinearLayout optionspicker, @NonNull TextView tvFinish) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        this.optionspicker = optionspicker;
        this.tvFinish = tvFinish;
    }

    @Override
    @NonNull
    public CustomCornerCardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BasePickerviewNoOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater,  null,  false);
    }

    /**
     * The parent argument goes to the inflater for layout params only. Attaching to the parent,
     * when requested, is done by addView afterwards and requires a non-null parent.
     */
    @NonNull
    public static BasePickerviewNoOptionsBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(ResourceIds.Layout2.base_pickerview_no_options, parent,  false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks ids in the order iv_cancel, options1, options2, options3, optionspicker, tv_finish.
     * With both options2 and tv_finish absent, the block exits at options2 and reports that id.
     */
    @NonNull
    public static BasePickerviewNoOptionsBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // Uses the same iv_cancel and tv_finish id constants as the custom time binding, so
            // those two TextViews are identified the same way in both layouts.
            id = ResourceIds.Id.iv_cancel;
            TextView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = ResourceIds.Id.options1;
            WheelView options1 = ViewBindings.findChildViewById(rootView, id);
            if (options1 == null) {
                break missingId;
            }

            id = ResourceIds.Id.options2;
            WheelView options2 = ViewBindings.findChildViewById(rootView, id);
            if (options2 == null) {
                break missingId;
            }

            id = ResourceIds.Id.options3;
            WheelView options3 = ViewBindings.findChildViewById(rootView, id);
            if (options3 == null) {
                break missingId;
            }

            id = ResourceIds.Id.optionspicker;
            LinearLayout optionspicker = ViewBindings.findChildViewById(rootView, id);
            if (optionspicker == null) {
                break missingId;
            }

            id = ResourceIds.Id.tv_finish;
            TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
            if (tvFinish == null) {
                break missingId;
            }

            // The cast happens only after all six lookups pass. A root that is not a
            // CustomCornerCardView then throws ClassCastException instead of the missing-view
            // error.
            return new BasePickerviewNoOptionsBinding((CustomCornerCardView) rootView, ivCancel, options1, options2,
                    options3, optionspicker, tvFinish);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
