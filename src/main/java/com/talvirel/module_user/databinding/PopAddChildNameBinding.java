/*
 * Binds the add-child-name popup layout, a LinearLayout with a title, a message and an input
 * field, to typed fields. inflate loads the layout and calls bind. bind finds the title, the
 * message and the input in that order, and throws a NullPointerException naming the first id it
 * cannot find. Each field is final and set once by the constructor.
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

import com.hjq.shape.view.ShapeEditText;

import app.res.AppResources;

public final class PopAddChildNameBinding implements ViewBinding {
    @NonNull
    public final ShapeEditText inputEditText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView titleText;

    @NonNull
    public static PopAddChildNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopAddChildNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root. Attaching happens only through addView,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(AppResources.Layout2.pop_add_child_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopAddChildNameBinding bind(@NonNull View rootView) {
        // i holds the id of the current lookup. If the title and message exist but the input does
        // not, the throw reports pop_input_edit_text.
        int i = AppResources.Id.pop_title_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            i = AppResources.Id.pop_message_text;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView2 != null) {
                i = AppResources.Id.pop_input_edit_text;
                ShapeEditText shapeEditText = (ShapeEditText) ViewBindings.findChildViewById(rootView, i);
                if (shapeEditText != null) {
                    // The root is cast to LinearLayout, so any other root type throws
                    // ClassCastException. The arguments follow the constructor's order: title,
                    // message, input.
                    return new PopAddChildNameBinding((LinearLayout) rootView, textView, textView2, shapeEditText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public PopAddChildNameBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView messageText, @NonNull ShapeEditText inputEditText) {
        this.root = rootView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.inputEditText = inputEditText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
