/*
 * Inflates or wraps a stranger-conversation layout and holds its image, list and text views. Both
 * inflate overloads lead to bind, which checks the three children in the order image, list, text.
 * It builds the binding only when all three exist. Otherwise it throws a NullPointerException
 * naming the first id that was not found, and the root must be a LinearLayout for the final cast.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class FragmentStrangerConversationBinding implements ViewBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textView;

    public FragmentStrangerConversationBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView imageView,
            @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @NonNull
    public static FragmentStrangerConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStrangerConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params; addView then attaches the root, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_stranger_conversation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStrangerConversationBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so the throw below reports the failing one; if the
        // image is found but stranger_list is not, id holds R.id.stranger_list and that name
        // appears in the message.
        int id = R.id.stranger_image;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.stranger_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.stranger_text;
                TextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    return new FragmentStrangerConversationBinding((LinearLayout) rootView, imageView,
                            recyclerView, textView);
                }
            }
        }
        // Reached whenever any nested check fails, so only the first missing view is reported even
        // if later ones are also absent.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
