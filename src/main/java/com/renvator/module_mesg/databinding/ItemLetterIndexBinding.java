/*
 * Binds the item_letter_index layout, whose root is itself an AppCompatTextView with no child
 * views. inflate builds the view and passes it to bind, which casts the root and stores the same
 * object as both rootView and lcTvLetter. Callers set the letter text through either field.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.resources2.ResourceIds;

public final class ItemLetterIndexBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView lcTvLetter;

    public ItemLetterIndexBinding(@NonNull AppCompatTextView rootView,
                                  @NonNull AppCompatTextView lcTvLetter) {
        this.rootView = rootView;
        this.lcTvLetter = lcTvLetter;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLetterIndexBinding inflate(@NonNull LayoutInflater inflater) {
        // No container is given, so the text view gets no parent layout params until it is added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLetterIndexBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Passing false makes inflate return the text view itself rather than the parent, which
        // bind casts.
        View view = inflater.inflate(ResourceIds.LayoutIds.item_letter_index, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, since addView is called on it.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemLetterIndexBinding bind(@NonNull View rootView) {
        // Explicit check, because this bind performs no child lookups that would otherwise fail on
        // a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        AppCompatTextView lcTvLetter = (AppCompatTextView) rootView;
        // rootView and lcTvLetter are one object. If the root is not an AppCompatTextView, the
        // cast throws ClassCastException.
        return new ItemLetterIndexBinding((AppCompatTextView) rootView, lcTvLetter);
    }
}
