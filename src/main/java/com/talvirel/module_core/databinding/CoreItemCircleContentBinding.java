/*
 * Binds a circle content item: a LinearLayout root holding a rounded avatar image and text views
 * for the user name, time and content. inflate builds the tree, and bind looks up the four
 * children in that order and stores them with the root. Binding stops at the first absent child
 * and throws a NullPointerException with that child's resource name.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.widget.RadiusImageView;

import app.resources4.R;

public final class CoreItemCircleContentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RadiusImageView ivAvatar;

    @NonNull
    public final AppCompatTextView tvUserName;

    /**
     * Declared as a plain TextView, while the name and content fields are AppCompatTextView. The
     * view under tv_time only has to be a TextView.
     */
    @NonNull
    public final TextView tvTime;

    @NonNull
    public final AppCompatTextView tvContent;

    public CoreItemCircleContentBinding(@NonNull LinearLayout rootView,
            @NonNull RadiusImageView ivAvatar, @NonNull AppCompatTextView tvUserName,
            @NonNull TextView tvTime, @NonNull AppCompatTextView tvContent) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvUserName = tvUserName;
        this.tvTime = tvTime;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoreItemCircleContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoreItemCircleContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; the addView that follows needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout2.core_item_circle_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoreItemCircleContentBinding bind(@NonNull View rootView) {
        int id;
        // Example: if tv_time and tv_content are both missing, the block breaks at tv_time. id is
        // then R.id.tv_time, and tv_content is never checked.
        missingId: {
            id = R.id.iv_avatar;
            RadiusImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_content;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed. A root that is not a
            // LinearLayout throws a ClassCastException at this point.
            return new CoreItemCircleContentBinding((LinearLayout) rootView, ivAvatar, tvUserName, tvTime, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
