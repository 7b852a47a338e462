/*
 * Binds the pop_modify_school_environment layout to typed fields: a LinearLayout root, a title
 * TextView and a ShapeTextView save button. Inflation always ends in bind, which looks up the two
 * children in order and throws a NullPointerException naming the first id it cannot find, so no
 * binding exists with a null field.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;

import app.res.AppResources;

public final class PopModifySchoolEnvironmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ShapeTextView saveButton;

    @NonNull
    public static PopModifySchoolEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopModifySchoolEnvironmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false, so the returned View is the layout root itself; a non-null
        // parent only provides layout params.
        View root = inflater.inflate(AppResources.Layout2.pop_modify_school_environment, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    public PopModifySchoolEnvironmentBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleText,
                                             @NonNull ShapeTextView saveButton) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PopModifySchoolEnvironmentBinding bind(@NonNull View rootView) {
        int id;
        // The title field is looked up under the pop_text id.
        id = AppResources.Id.pop_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = AppResources.Id.save_button;
            ShapeTextView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton != null) {
                // The root must be a LinearLayout, or the cast throws ClassCastException.
                return new PopModifySchoolEnvironmentBinding((LinearLayout) rootView, titleText, saveButton);
            }
        }
        // id still holds the failed lookup, e.g. save_button when the title was found but the
        // button was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
