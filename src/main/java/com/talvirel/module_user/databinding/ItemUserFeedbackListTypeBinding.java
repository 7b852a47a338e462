/*
 * Binds the feedback type list item, a LinearLayout holding an icon and a label, to typed fields.
 * inflate loads the layout and passes its root to bind. bind finds the icon and then the label by
 * id, and throws a NullPointerException naming the first one missing.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.AppResources;

public final class ItemUserFeedbackListTypeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView typeIcon;
    @NonNull
    public final TextView typeLabel;

    @NonNull
    public static ItemUserFeedbackListTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserFeedbackListTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only helps build the root's layout params. If attachToParent is true and
        // parent is null, addView throws.
        View root = inflater.inflate(AppResources.Layout2.item_user_feedback_list_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserFeedbackListTypeBinding bind(@NonNull View rootView) {
        // i is set before each lookup so the throw below names the id that was not found, for
        // example feedback_type_label when only the icon exists.
        int i = AppResources.Id.feedback_type_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (imageView != null) {
            i = AppResources.Id.feedback_type_label;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView != null) {
                // The root must be a LinearLayout or this cast throws ClassCastException.
                return new ItemUserFeedbackListTypeBinding((LinearLayout) rootView, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public ItemUserFeedbackListTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView typeIcon, @NonNull TextView typeLabel) {
        this.root = rootView;
        this.typeIcon = typeIcon;
        this.typeLabel = typeLabel;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
