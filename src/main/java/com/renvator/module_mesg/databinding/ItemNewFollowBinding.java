/*
 * Binds one inflated layout (ResourceIds.LayoutIds.itemNewFollow) to its LinearLayout root and
 * five required children: a follow button, an avatar and three text views. inflate creates the
 * view tree and passes its root to bind. bind looks up each child by id in a fixed order, then
 * calls the constructor, which only stores references. If any child is missing, bind throws
 * NullPointerException naming the first missing id, so no partly filled binding is ever returned.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.renvator.module_common.widget.RadiusImageView;

public final class ItemNewFollowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * The follow button is a ShapeTextView. The lookup assigns it to that type, so the layout must
     * declare this element as a ShapeTextView or the assignment throws ClassCastException.
     */
    @NonNull public final com.hjq.shape.view.ShapeTextView followButton;
    @NonNull public final RadiusImageView avatarImage;
    @NonNull public final androidx.appcompat.widget.AppCompatTextView nameText;
    @NonNull public final androidx.appcompat.widget.AppCompatTextView descriptionText;
    @NonNull public final androidx.appcompat.widget.AppCompatTextView statusText;

    @NonNull
    public static ItemNewFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching the root, while a non-null parent still
        // supplies LayoutParams. Attaching happens below only when it is requested.
        View root = inflater.inflate(ResourceIds.LayoutIds.itemNewFollow, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public ItemNewFollowBinding(@NonNull LinearLayout rootLayout,
            @NonNull com.hjq.shape.view.ShapeTextView followButton,
            @NonNull RadiusImageView avatarImage,
            @NonNull androidx.appcompat.widget.AppCompatTextView nameText,
            @NonNull androidx.appcompat.widget.AppCompatTextView descriptionText,
            @NonNull androidx.appcompat.widget.AppCompatTextView statusText) {
        this.rootLayout = rootLayout;
        this.followButton = followButton;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
        this.statusText = statusText;
    }

    @NonNull
    public static ItemNewFollowBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The follow button is checked first, so a layout missing several views reports the
            // follow button id before the others.
            id = ResourceIds.ViewIds.followButton;
            com.hjq.shape.view.ShapeTextView followButton =
                    ViewBindings.findChildViewById(rootView, id);
            if (followButton == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.avatarImage;
            RadiusImageView avatarImage =
                    ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            // The name and description are filled from the followNameText and
            // followDescriptionText ids. The ids carry a prefix that the field names do not.
            id = ResourceIds.ViewIds.followNameText;
            androidx.appcompat.widget.AppCompatTextView nameText =
                    ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.followDescriptionText;
            androidx.appcompat.widget.AppCompatTextView descriptionText =
                    ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // Uses the shared ResourceIds.ViewIds.statusText id. The search is limited to views
            // under rootView, so the same id in other layouts does not clash.
            id = ResourceIds.ViewIds.statusText;
            androidx.appcompat.widget.AppCompatTextView statusText =
                    ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // This is reached only when all five lookups succeed. The root is cast directly and
            // must be a LinearLayout.
            return new ItemNewFollowBinding((LinearLayout) rootView, followButton, avatarImage, nameText, descriptionText, statusText);
        }
        // This is reached only through a break, with id holding the failing id. getResourceName
        // turns it into its package:type/entry name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
