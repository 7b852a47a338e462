/*
 * Gives typed access to a FrameLayout-rooted layout holding a Toolbar and its title text. inflate
 * inflates detached, adds the root to the parent when asked, then calls bind. bind looks up the
 * toolbar and then the title below the root; the first one not found raises a NullPointerException
 * naming its resource id, otherwise both go into the binding with the root cast to FrameLayout.
 */
package com.talvirel.module_share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvirel.module_share.ShareChannelAdapter;

public final class ToolbarLayoutCustomBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * Found by id below the root, so it must be a descendant of the FrameLayout, not the root
     * itself.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView titleText;

    public ToolbarLayoutCustomBinding(@NonNull FrameLayout root, @NonNull Toolbar toolbar,
            @NonNull AppCompatTextView titleText) {
        this.root = root;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ToolbarLayoutCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarLayoutCustomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root, which bind casts to
        // FrameLayout.
        View root = inflater.inflate(ShareChannelAdapter.Layout.toolbar_layout_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarLayoutCustomBinding bind(@NonNull View rootView) {
        // Leaving the block means a required child view is missing; its id is reported below.
        int id;
        // If both views are absent only the toolbar's id is reported, because it is checked first.
        missingId: {
            id = ShareChannelAdapter.Id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ShareChannelAdapter.Id.toolbar_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails here with ClassCastException, only after both
            // lookups succeed.
            return new ToolbarLayoutCustomBinding((FrameLayout) rootView, toolbar, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
