/*
 * Binds the follow variant of the user-circle item: a ShapeConstraintLayout root with a divider, a
 * CardView, an AppCompatImageView avatar, a ShapeTextView follow button and three text views. The
 * inflate overloads create the tree and pass its root to bind. bind looks up all seven children by
 * id in sequence and throws on the first one not found. Only when every lookup succeeds is the
 * root cast and the holder built, so each field of a returned binding is non-null.
 */
package com.renvator.module_circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renvator.module_circle.Resources2;

public final class ModuleCircleItemUserCircleFollowBinding implements ViewBinding {
    @NonNull
    public final ShapeConstraintLayout root;

    @NonNull
    public final View divider;

    @NonNull
    public final CardView card;

    @NonNull
    public final AppCompatImageView avatar;

    @NonNull
    public final ShapeTextView followButton;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView status;

    @NonNull
    public static ModuleCircleItemUserCircleFollowBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so no layout params are generated from the root's XML and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleCircleItemUserCircleFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params while attach stays false, which makes the inflater return
        // the item view that bind expects as root; adding it to the parent is a separate step
        // below.
        View root = inflater.inflate(Resources2.Layout2.moduleCircleItemUserCircleFollow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Holds views that bind has already checked for null.
     */
    public ModuleCircleItemUserCircleFollowBinding(@NonNull ShapeConstraintLayout root,
            @NonNull View divider, @NonNull CardView card, @NonNull AppCompatImageView avatar,
            @NonNull ShapeTextView followButton, @NonNull TextView name,
            @NonNull TextView subtitle, @NonNull TextView status) {
        this.root = root;
        this.divider = divider;
        this.card = card;
        this.avatar = avatar;
        this.followButton = followButton;
        this.name = name;
        this.subtitle = subtitle;
        this.status = status;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ModuleCircleItemUserCircleFollowBinding bind(@NonNull View rootView) {
        String missingId;
        int id;
        id = Resources2.Id.divider;
        // Each lookup searches rootView's descendants; a null result, whether from a missing id or
        // from a root that is not a ViewGroup, stops binding with the resource name in the
        // message.
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = Resources2.Id.card;
        // The result is cast to CardView at this assignment, so the same id on a view of another
        // class fails with ClassCastException.
        CardView card = ViewBindings.findChildViewById(rootView, id);
        if (card == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = Resources2.Id.avatar;
        AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = Resources2.Id.followButton;
        // The follow button must be a ShapeTextView; a plain TextView with this id would fail the
        // cast.
        ShapeTextView followButton = ViewBindings.findChildViewById(rootView, id);
        if (followButton == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = Resources2.Id.name;
        TextView name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = Resources2.Id.subtitle;
        TextView subtitle = ViewBindings.findChildViewById(rootView, id);
        if (subtitle == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = Resources2.Id.count;
        // The status field is read from the count id.
        TextView status = ViewBindings.findChildViewById(rootView, id);
        if (status == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Reached only when all seven children exist; the root cast comes last.
        return new ModuleCircleItemUserCircleFollowBinding((ShapeConstraintLayout) rootView, divider,
                card, avatar, followButton, name, subtitle, status);
    }
}
