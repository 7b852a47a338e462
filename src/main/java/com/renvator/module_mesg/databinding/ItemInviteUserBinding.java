/*
 * Binds the item_invite_user row, a LinearLayout root holding a RadiusImageView avatar, an
 * AppCompatImageView icon and an AppCompatTextView name, exposed as avatar, imageView and
 * textView. The inflate overloads produce the view tree and delegate to bind. bind finds the three
 * children by the iv_avatar, iv_invite_icon and tv_invite_name ids in that order. If any is
 * missing, it throws with that id's resource name instead of returning a partly filled binding.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.renvator.module_common.widget.RadiusImageView;

public final class ItemInviteUserBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RadiusImageView avatar;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView textView;

    public ItemInviteUserBinding(@NonNull LinearLayout rootView,
                                 @NonNull RadiusImageView avatar,
                                 @NonNull AppCompatImageView imageView,
                                 @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInviteUserBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root has no layout params from a container until it is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInviteUserBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // attachToRoot false makes inflate return the row root that bind needs; the parent only
        // supplies layout params.
        View view = inflater.inflate(ResourceIds.LayoutIds.item_invite_user, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call throws.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemInviteUserBinding bind(@NonNull View rootView) {
        // id always holds the lookup in progress, so on failure it identifies the first child not
        // found.
        int id = ResourceIds.ViewIds.iv_avatar;
        RadiusImageView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            id = ResourceIds.ViewIds.iv_invite_icon;
            // The icon under iv_invite_icon is stored as imageView, and the text under
            // tv_invite_name is stored as textView.
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = ResourceIds.ViewIds.tv_invite_name;
                AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    // The root must be a LinearLayout; otherwise this cast throws
                    // ClassCastException.
                    return new ItemInviteUserBinding((LinearLayout) rootView,
                            avatar,
                            imageView,
                            textView);
                }
            }
        }
        // Reached only after a null lookup. For example, if the avatar is found but iv_invite_icon
        // is not, id still equals iv_invite_icon and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
