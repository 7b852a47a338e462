/*
 * Binds the user comment content item: a LinearLayout root containing the comment text and a like
 * icon. bind aliases the root as llContent, then looks up tv_comment_content and iv_like. Each
 * failed lookup throws at once with a NullPointerException naming that ID.
 */
package com.talvirel.module_core.databinding;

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

import app.resources4.R;

/**
 * 当前类注释: 对话(评论)  用户评论内容
 */
public final class CoreItemCommentUserContentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Same object as rootView, set by casting the root in bind.
     */
    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final AppCompatTextView tvCommentContent;

    @NonNull
    public final AppCompatImageView ivLike;

    public CoreItemCommentUserContentBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llContent, @NonNull AppCompatTextView tvCommentContent,
            @NonNull AppCompatImageView ivLike) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.tvCommentContent = tvCommentContent;
        this.ivLike = ivLike;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoreItemCommentUserContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoreItemCommentUserContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, and addView below does so only when asked, which requires
        // a non-null parent.
        View root = inflater.inflate(R.layout2.core_item_comment_user_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoreItemCommentUserContentBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a LinearLayout fails with a
        // ClassCastException even when both children exist.
        LinearLayout llContent = (LinearLayout) rootView;

        int id = R.id.tv_comment_content;
        AppCompatTextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
        // Each check builds and throws its own message instead of sharing one exit. The comment
        // text is checked first, so it is the one reported when both views are missing.
        if (tvCommentContent == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.iv_like;
        AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
        if (ivLike == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new CoreItemCommentUserContentBinding((LinearLayout) rootView, llContent, tvCommentContent, ivLike);
    }
}
