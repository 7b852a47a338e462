/*
 * Binds the post comment list layout: a LinearLayout root containing a CoreCommonListComponent
 * with ID component_common_list_root. inflate builds the tree, and bind fetches the component and
 * stores it with the root. A missing component raises a NullPointerException naming that ID.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvirel.module_core.post.component.CoreCommonListComponent;

import app.resources4.R;

public final class CoreFragmentPostCommentListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The generic result of findChildViewById is assigned to this type. A view with this ID that
     * is not a CoreCommonListComponent therefore fails with a ClassCastException at the
     * assignment.
     */
    @NonNull
    public final CoreCommonListComponent componentCommonListRoot;

    public CoreFragmentPostCommentListBinding(@NonNull LinearLayout rootView,
            @NonNull CoreCommonListComponent componentCommonListRoot) {
        this.rootView = rootView;
        this.componentCommonListRoot = componentCommonListRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoreFragmentPostCommentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoreFragmentPostCommentListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach here, and the optional addView below needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout2.core_fragment_post_comment_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoreFragmentPostCommentListBinding bind(@NonNull View rootView) {
        int id;
        // The block has a single exit, so the only ID that can reach the throw below is
        // component_common_list_root.
        missingId: {
            id = R.id.component_common_list_root;
            CoreCommonListComponent componentCommonListRoot = ViewBindings.findChildViewById(rootView, id);
            if (componentCommonListRoot == null) {
                break missingId;
            }

            // The root cast comes after the lookup succeeds. A root of another type throws a
            // ClassCastException rather than the missing-view error.
            return new CoreFragmentPostCommentListBinding((LinearLayout) rootView, componentCommonListRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
