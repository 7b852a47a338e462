/*
 * Inflates or wraps the base chat item layout and holds its content frame and text view. bind
 * looks up the frame first and then the text, and it builds the binding only when both exist.
 * Otherwise it throws a NullPointerException that names the first missing id. The root must be a
 * LinearLayout, or the cast in bind fails.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ItemChatBaseBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView textView;

    public ItemChatBaseBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout frameLayout,
            @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.textView = textView;
    }

    @NonNull
    public static ItemChatBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params, and addView does the attaching, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_chat_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatBaseBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so that the throw below names the failing id; if
        // chat_content is found but chat_text is not, the message names chat_text.
        int id = R.id.chat_content;
        FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
        if (frameLayout != null) {
            id = R.id.chat_text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                return new ItemChatBaseBinding((LinearLayout) rootView, frameLayout, textView);
            }
        }
        // Reached when either lookup returns null, and getResourceName gives the id in
        // package:type/entry form.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
