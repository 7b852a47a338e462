/*
 * Gives typed access to the core_recommend_user_list layout, a RelativeLayout root holding a
 * RadiusImageView, a ShapeTextView and four TextViews. The inflate overloads hand the inflated
 * root to bind, which looks up the six children by id in a fixed order and passes them with the
 * cast root to the constructor. If any lookup returns null, bind stops there and throws a
 * NullPointerException naming that id, so an instance returned by bind or inflate never carries a
 * null field.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.renvator.module_common.widget.RadiusImageView;

import app.resources4.R;

public final class CoreRecommendUserListBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RadiusImageView ivAvatar;
    @NonNull
    public final TextView ivDistince;
    @NonNull
    public final ShapeTextView tvFollow;
    @NonNull
    public final TextView tvIntrodu;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvWomanAge;

    @NonNull
    public static CoreRecommendUserListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the new root, which bind needs, while a non-null
        // parent still supplies layout params; attaching by hand afterwards means attachToParent
        // true with a null parent fails at addView.
        @NonNull final View root = inflater.inflate(R.Layout2.core_recommend_user_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CoreRecommendUserListBinding.bind(root);
    }

    @NonNull
    public static CoreRecommendUserListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and stays detached until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    public CoreRecommendUserListBinding(@NonNull RelativeLayout rootView,
            @NonNull RadiusImageView ivAvatar, @NonNull TextView ivDistince,
            @NonNull ShapeTextView tvFollow, @NonNull TextView tvIntrodu,
            @NonNull TextView tvNickname, @NonNull TextView tvWomanAge) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivDistince = ivDistince;
        this.tvFollow = tvFollow;
        this.tvIntrodu = tvIntrodu;
        this.tvNickname = tvNickname;
        this.tvWomanAge = tvWomanAge;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoreRecommendUserListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.Id.iv_avatar;
            RadiusImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.Id.iv_distince;
            // ivDistince is looked up as a TextView; findChildViewById casts to that declared
            // type, so a view of an incompatible type under iv_distince fails with
            // ClassCastException here.
            TextView ivDistince = ViewBindings.findChildViewById(rootView, id);
            if (ivDistince == null) {
                break missingId;
            }

            id = R.Id.tv_follow;
            ShapeTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.Id.tv_introdu;
            TextView tvIntrodu = ViewBindings.findChildViewById(rootView, id);
            if (tvIntrodu == null) {
                break missingId;
            }

            id = R.Id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.Id.tv_woman_age;
            TextView tvWomanAge = ViewBindings.findChildViewById(rootView, id);
            if (tvWomanAge == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, only after all
            // six lookups have succeeded.
            return new CoreRecommendUserListBinding((RelativeLayout) rootView, ivAvatar, ivDistince,
                    tvFollow, tvIntrodu, tvNickname, tvWomanAge);
        }
        // getResourceName turns the leftover id into a package:type/entry string; for example, a
        // missing tv_nickname with the three lookups before it and the one after it present gives
        // a message ending in id/tv_nickname.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
