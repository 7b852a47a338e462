/*
 * Binds one inflated layout (ResourceIds.LayoutIds.itemMessageMentionButtons) to a LinearLayout
 * root, three LinearLayout buttons, a FrameLayout container and three text labels. inflate creates
 * the tree and delegates to bind. bind resolves the seven children in a fixed order and stops at
 * the first one that is missing. The constructor only stores the references it is given, and
 * getRoot returns the cast root, so every field refers to a view inside the tree returned by
 * getRoot.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

public final class ItemMessageMentionButtonsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * The three button layouts and the three labels are looked up separately. Nothing in this
     * class links a label to a button, so that pairing comes only from the layout file.
     */
    @NonNull public final LinearLayout firstButton;
    @NonNull public final LinearLayout secondButton;
    @NonNull public final LinearLayout thirdButton;
    /**
     * This is a FrameLayout, not a LinearLayout. If the layout changes this element's type, the
     * generic lookup will fail at the assignment with ClassCastException rather than returning
     * null.
     */
    @NonNull public final FrameLayout buttonContainer;
    @NonNull public final androidx.appcompat.widget.AppCompatTextView firstLabel;
    @NonNull public final androidx.appcompat.widget.AppCompatTextView secondLabel;
    @NonNull public final androidx.appcompat.widget.AppCompatTextView thirdLabel;

    @NonNull
    public static ItemMessageMentionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageMentionButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false stops the inflater from attaching the root, while a non-null parent still
        // provides LayoutParams. Attaching happens on the next lines only when asked.
        View root = inflater.inflate(ResourceIds.LayoutIds.itemMessageMentionButtons, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public ItemMessageMentionButtonsBinding(@NonNull LinearLayout rootLayout,
            @NonNull LinearLayout firstButton,
            @NonNull LinearLayout secondButton,
            @NonNull LinearLayout thirdButton,
            @NonNull FrameLayout buttonContainer,
            @NonNull androidx.appcompat.widget.AppCompatTextView firstLabel,
            @NonNull androidx.appcompat.widget.AppCompatTextView secondLabel,
            @NonNull androidx.appcompat.widget.AppCompatTextView thirdLabel) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.buttonContainer = buttonContainer;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    @NonNull
    public static ItemMessageMentionButtonsBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block. Each missing view exits with id holding the id that failed. For example,
        // if firstButton and secondButton exist but thirdButton does not, id ends as
        // ResourceIds.ViewIds.thirdButton and the later lookups never run.
        missingId:
        {
            id = ResourceIds.ViewIds.firstButton;
            LinearLayout firstButton =
                    ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.secondButton;
            LinearLayout secondButton =
                    ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.thirdButton;
            LinearLayout thirdButton =
                    ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            // The lookup order here decides which id is reported when several views are missing,
            // not the order of the fields.
            id = ResourceIds.ViewIds.buttonContainer;
            FrameLayout buttonContainer =
                    ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.firstLabel;
            androidx.appcompat.widget.AppCompatTextView firstLabel =
                    ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.secondLabel;
            androidx.appcompat.widget.AppCompatTextView secondLabel =
                    ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.thirdLabel;
            androidx.appcompat.widget.AppCompatTextView thirdLabel =
                    ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            // The root is cast rather than found by id, so the layout's top element must be a
            // LinearLayout.
            return new ItemMessageMentionButtonsBinding((LinearLayout) rootView, firstButton, secondButton, thirdButton, buttonContainer, firstLabel, secondLabel, thirdLabel);
        }
        // This line is reached only after a break. It converts the failing id to its
        // package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
