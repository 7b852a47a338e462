/*
 * Binds one inflated list-item layout (ResourceIds.LayoutIds.itemLikesCollections) to typed fields
 * for ten of its child views plus its root. Both inflate overloads create the view tree and pass
 * the root to bind. bind looks up each child by id in a fixed order and then calls the
 * constructor, which only stores references. A binding does not change after it is built, and
 * getRoot returns the same LinearLayout that bind received, so callers can inflate once and then
 * read the fields directly.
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

public final class ItemLikesCollectionsBinding implements ViewBinding {
    /**
     * Root of the layout. bind casts the view it is given to LinearLayout, so the layout's top
     * element must be a LinearLayout or bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull public final androidx.appcompat.widget.AppCompatImageView iconImage;
    @NonNull public final RadiusImageView firstImage;
    /**
     * Filled from the view with id ResourceIds.ViewIds.avatarImage rather than an id named like
     * the field, so the layout must keep that id on this image.
     */
    @NonNull public final RadiusImageView secondImage;
    @NonNull public final LinearLayout infoLayout;
    @NonNull public final androidx.appcompat.widget.AppCompatTextView nameText;
    @NonNull public final androidx.appcompat.widget.AppCompatTextView countText;
    @NonNull public final androidx.appcompat.widget.AppCompatTextView timeText;
    @NonNull public final androidx.appcompat.widget.AppCompatTextView contentText;
    @NonNull public final androidx.appcompat.widget.AppCompatTextView likeText;
    @NonNull public final androidx.appcompat.widget.AppCompatTextView statusText;

    @NonNull
    public static ItemLikesCollectionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no LayoutParams from a container and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLikesCollectionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The false argument stops the inflater from attaching the root. A non-null parent still
        // supplies LayoutParams for the root, and attaching happens below only when it is
        // requested.
        View root = inflater.inflate(ResourceIds.LayoutIds.itemLikesCollections, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException, so
            // callers that pass true must also pass a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public ItemLikesCollectionsBinding(@NonNull LinearLayout rootLayout,
            @NonNull androidx.appcompat.widget.AppCompatImageView iconImage,
            @NonNull RadiusImageView firstImage,
            @NonNull RadiusImageView secondImage,
            @NonNull LinearLayout infoLayout,
            @NonNull androidx.appcompat.widget.AppCompatTextView nameText,
            @NonNull androidx.appcompat.widget.AppCompatTextView countText,
            @NonNull androidx.appcompat.widget.AppCompatTextView timeText,
            @NonNull androidx.appcompat.widget.AppCompatTextView contentText,
            @NonNull androidx.appcompat.widget.AppCompatTextView likeText,
            @NonNull androidx.appcompat.widget.AppCompatTextView statusText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.countText = countText;
        this.timeText = timeText;
        this.contentText = contentText;
        this.likeText = likeText;
        this.statusText = statusText;
    }

    @NonNull
    public static ItemLikesCollectionsBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block. Each failed lookup breaks out with id still holding the id that was not
        // found, so the error names the first missing view in lookup order. Reaching the return
        // means all ten lookups succeeded.
        missingId:
        {
            id = ResourceIds.ViewIds.iconImage;
            androidx.appcompat.widget.AppCompatImageView iconImage =
                    ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.firstImage;
            RadiusImageView firstImage =
                    ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            // The id here differs from the field name: secondImage is filled from
            // ResourceIds.ViewIds.avatarImage.
            id = ResourceIds.ViewIds.avatarImage;
            RadiusImageView secondImage =
                    ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.infoLayout;
            LinearLayout infoLayout =
                    ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.nameText;
            androidx.appcompat.widget.AppCompatTextView nameText =
                    ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.countText;
            androidx.appcompat.widget.AppCompatTextView countText =
                    ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.timeText;
            androidx.appcompat.widget.AppCompatTextView timeText =
                    ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.contentText;
            androidx.appcompat.widget.AppCompatTextView contentText =
                    ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.likeText;
            androidx.appcompat.widget.AppCompatTextView likeText =
                    ViewBindings.findChildViewById(rootView, id);
            if (likeText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.statusText;
            androidx.appcompat.widget.AppCompatTextView statusText =
                    ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The root is never looked up by id. It is cast directly and becomes rootLayout.
            return new ItemLikesCollectionsBinding((LinearLayout) rootView, iconImage, firstImage, secondImage, infoLayout, nameText, countText, timeText, contentText, likeText, statusText);
        }
        // This line is reached only through a break. For example, if iconImage is found but
        // firstImage is not, id holds ResourceIds.ViewIds.firstImage. getResourceName then gives
        // its package:type/entry name, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // This is the same object as the cast rootView passed to bind.
        return rootLayout;
    }
}
