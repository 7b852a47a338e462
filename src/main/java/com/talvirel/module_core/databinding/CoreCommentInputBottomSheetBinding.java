/*
 * Wraps the comment input bottom sheet layout. inflate builds the view tree from the layout
 * resource and hands it to bind. bind looks up the mention-aware edit field, the select-all text
 * and the send text, then stores them with the root in final fields. The LinearLayout root is
 * exposed twice, as rootView and as contentLayout. A missing child stops binding with a
 * NullPointerException that names the missing resource ID.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wt.mention.edit.MentionEditText;

import app.resources4.R;

public final class CoreCommentInputBottomSheetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MentionEditText commentInputEditText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView selectAllTextView;

    @NonNull
    public final TextView sendTextView;

    public CoreCommentInputBottomSheetBinding(@NonNull LinearLayout rootView,
            @NonNull MentionEditText commentInputEditText, @NonNull LinearLayout contentLayout,
            @NonNull TextView selectAllTextView, @NonNull TextView sendTextView) {
        this.rootView = rootView;
        this.commentInputEditText = commentInputEditText;
        this.contentLayout = contentLayout;
        this.selectAllTextView = selectAllTextView;
        this.sendTextView = sendTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoreCommentInputBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoreCommentInputBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout parameters.
        // Attaching is done by the addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout2.core_comment_input_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoreCommentInputBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup leaves this labeled block through one break. Because id is set before
        // every lookup, it always holds the ID that just failed, so the first missing view in this
        // order is the one reported.
        missingId: {
            id = R.id.et_comment_input;
            MentionEditText commentInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (commentInputEditText == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so contentLayout is the same object as
            // rootView. A root that is not a LinearLayout fails here with a ClassCastException.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.tv_select_all;
            TextView selectAllTextView = ViewBindings.findChildViewById(rootView, id);
            if (selectAllTextView == null) {
                break missingId;
            }

            id = R.id.tv_send;
            TextView sendTextView = ViewBindings.findChildViewById(rootView, id);
            if (sendTextView == null) {
                break missingId;
            }

            return new CoreCommentInputBottomSheetBinding((LinearLayout) rootView, commentInputEditText, contentLayout, selectAllTextView, sendTextView);
        }
        // For example, if only tv_send is absent, id still equals R.id.tv_send here, and
        // getResourceName turns it into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
