/*
 * Binds the user-circle item, a ShapeConstraintLayout holding a tag, a divider, a rounded avatar
 * and three text views. inflate builds the view tree and passes its root to bind. bind resolves
 * the six children by id one after another, throws on the first absent one, and only then casts
 * the root and builds the holder. Field names and ids differ in places: title is read from
 * subtitle and nickname from count.
 */
package com.renvator.module_circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renvator.module_circle.Resources2;

public final class ModuleCircleItemUserCircleBinding implements ViewBinding {
    @NonNull
    public final ShapeConstraintLayout root;

    @NonNull
    public final ShapeTextView tag;

    @NonNull
    public final View divider;

    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView nickname;

    @NonNull
    public static ModuleCircleItemUserCircleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleCircleItemUserCircleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater returns the item root; the parent still supplies layout
        // params, and the view is added to it below only on request.
        View root = inflater.inflate(Resources2.Layout2.moduleCircleItemUserCircle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind calls this only after checking each view for null; any other caller must do the same to
     * keep the NonNull fields true.
     */
    public ModuleCircleItemUserCircleBinding(@NonNull ShapeConstraintLayout root,
            @NonNull ShapeTextView tag, @NonNull View divider, @NonNull RoundedImageView avatar,
            @NonNull TextView name, @NonNull TextView title, @NonNull TextView nickname) {
        this.root = root;
        this.tag = tag;
        this.divider = divider;
        this.avatar = avatar;
        this.name = name;
        this.title = title;
        this.nickname = nickname;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ModuleCircleItemUserCircleBinding bind(@NonNull View rootView) {
        String missingId;
        int id;
        id = Resources2.Id.tag;
        // findChildViewById looks through rootView's descendants and returns null when none has
        // the id; the result is cast to ShapeTextView at this assignment.
        ShapeTextView tag = ViewBindings.findChildViewById(rootView, id);
        if (tag == null) {
            // The numeric id is turned into its resource name, so the exception states which view
            // the inflated layout lacks.
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = Resources2.Id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = Resources2.Id.avatar;
        RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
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
        // The title field takes the view with the subtitle id.
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = Resources2.Id.count;
        // nickname is taken from the count id, the last of the six lookups.
        TextView nickname = ViewBindings.findChildViewById(rootView, id);
        if (nickname == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A wrong root type is reported only after all children were found, as a
        // ClassCastException from this cast.
        return new ModuleCircleItemUserCircleBinding((ShapeConstraintLayout) rootView, tag, divider,
                avatar, name, title, nickname);
    }
}
