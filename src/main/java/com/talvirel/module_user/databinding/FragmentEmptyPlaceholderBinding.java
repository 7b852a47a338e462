/*
 * Inflates or wraps the fragment_empty_placeholder layout and exposes its LinearLayout root, an
 * ImageView and a TextView. Both inflate overloads finish in bind, which resolves empty_image and
 * then empty_text and throws on the first one that is absent. A binding that is returned therefore
 * has both children non-null.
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

public final class FragmentEmptyPlaceholderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;
    @NonNull
    public static FragmentEmptyPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static FragmentEmptyPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides layout params only; attachToParent true with a null parent fails at
        // addView below.
        View root = inflater.inflate(AppResources.Layout2.fragment_empty_placeholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FragmentEmptyPlaceholderBinding(@NonNull LinearLayout root1, @NonNull ImageView imageView,
            @NonNull TextView textView) {
        this.root = root1;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentEmptyPlaceholderBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing child view and reports its ID.
        int id;
        missingId: {
            id = AppResources.Id.empty_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The image is looked up first, so a layout missing both views reports only
            // empty_image; this lookup is never reached.
            id = AppResources.Id.empty_text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root; other root types throw ClassCastException.
            return new FragmentEmptyPlaceholderBinding((LinearLayout) rootView, imageView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
