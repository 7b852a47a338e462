/*
 * Binds the pop_user_block_page layout: a LinearLayout root with a title and a message
 * AppCompatTextView. Every inflate call goes through bind, which looks up block_title and then
 * block_message and throws a NullPointerException naming the first one missing, so the fields are
 * never null.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.AppResources;

public final class PopUserBlockPageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView messageText;

    @NonNull
    public static PopUserBlockPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopUserBlockPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here, so the returned View is the inflated root, with parent used only
        // for its layout params.
        View root = inflater.inflate(AppResources.Layout2.pop_user_block_page, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    public PopUserBlockPageBinding(@NonNull LinearLayout rootLayout, @NonNull AppCompatTextView titleText,
                                   @NonNull AppCompatTextView messageText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PopUserBlockPageBinding bind(@NonNull View rootView) {
        // Holds the id under lookup, so a failure reports the first child not found.
        int id;
        id = AppResources.Id.block_title;
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = AppResources.Id.block_message;
            AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText != null) {
                // The cast requires a LinearLayout root.
                return new PopUserBlockPageBinding((LinearLayout) rootView, titleText, messageText);
            }
        }
        // For example, a missing block_message leaves id equal to block_message, and the message
        // names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
