/*
 * Binds the core_search_user_list_info layout to typed fields. inflate builds the view tree from
 * that layout and hands its root to bind, which looks up eleven required descendants by id and
 * passes them, with the root, to the constructor. The included refresh_list block is wrapped in
 * its own BaseCommonRefreshRecyclerviewBinding rather than stored as a bare View. Every field is
 * final and set once in the constructor, so a binding stays tied to the one view tree it was built
 * from, and getRoot returns that tree's LinearLayout root.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renvator.module_common.databinding.BaseCommonRefreshRecyclerviewBinding;
import com.renvator.module_common.widget.CommonToolBar;

import app.resources4.R;

public final class CoreSearchUserListInfoBinding implements ViewBinding {
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final ShapeLinearLayout cardLayout;
    @NonNull
    public final AppCompatImageView clearIcon;
    @NonNull
    public final LinearLayout filterLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Wrapper for the included refresh_list view; its children are reached through this nested
     * binding, not through fields of this class.
     */
    @NonNull
    public final BaseCommonRefreshRecyclerviewBinding refreshList;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final AppCompatEditText searchInput;
    @NonNull
    public final ShapeTextView shapeText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final CommonToolBar toolBar;

    /**
     * Has no parent, so the view is built without its XML layout params and is not attached
     * anywhere; the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static CoreSearchUserListInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true the inflated view is added to viewGroup, so viewGroup must then be non-null;
     * when z is false, viewGroup, if given, only supplies layout params.
     */
    @NonNull
    public static CoreSearchUserListInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is passed as false so inflate returns the layout's own root rather than
        // viewGroup; bind needs that root, and attaching is done by hand below.
        View inflate = layoutInflater.inflate(R.Layout2.core_search_user_list_info, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Argument order differs from field declaration order; bind passes the views in exactly this
     * order, so reordering the parameters means changing that call too.
     */
    public CoreSearchUserListInfoBinding(@NonNull LinearLayout linearLayout, @NonNull AppCompatEditText appCompatEditText, @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout2, @NonNull AppCompatImageView appCompatImageView, @NonNull BaseCommonRefreshRecyclerviewBinding baseCommonRefreshRecyclerviewBinding, @NonNull RecyclerView recyclerView, @NonNull ShapeLinearLayout shapeLinearLayout, @NonNull CommonToolBar commonToolBar, @NonNull TextView textView, @NonNull AppCompatTextView appCompatTextView, @NonNull ShapeTextView shapeTextView) {
        this.rootLayout = linearLayout;
        this.searchInput = appCompatEditText;
        this.contentContainer = frameLayout;
        this.filterLayout = linearLayout2;
        this.clearIcon = appCompatImageView;
        this.refreshList = baseCommonRefreshRecyclerviewBinding;
        this.recyclerView = recyclerView;
        this.cardLayout = shapeLinearLayout;
        this.toolBar = commonToolBar;
        this.statusText = textView;
        this.titleText = appCompatTextView;
        this.shapeText = shapeTextView;
    }

    @NonNull
    public static CoreSearchUserListInfoBinding bind(@NonNull View view) {
        // i always holds the id of the view looked up last, so if a lookup returns null the
        // exception below names that id; for example, if search_input is found but
        // content_container is missing, the message names content_container.
        int i = R.Id.search_input;
        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, i);
        if (appCompatEditText != null) {
            i = R.Id.content_container;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
            if (frameLayout != null) {
                i = R.Id.filter_layout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = R.Id.clear_icon;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                    if (appCompatImageView != null) {
                        i = R.Id.refresh_list;
                        View findChildViewById = ViewBindings.findChildViewById(view, i);
                        if (findChildViewById != null) {
                            // The included view is bound through its own binding class before the
                            // remaining lookups continue.
                            BaseCommonRefreshRecyclerviewBinding bind = BaseCommonRefreshRecyclerviewBinding.bind(findChildViewById);
                            i = R.Id.recycler_view;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                            if (recyclerView != null) {
                                i = R.Id.card_layout;
                                ShapeLinearLayout shapeLinearLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(view, i);
                                if (shapeLinearLayout != null) {
                                    i = R.Id.tool_bar;
                                    CommonToolBar commonToolBar = (CommonToolBar) ViewBindings.findChildViewById(view, i);
                                    if (commonToolBar != null) {
                                        i = R.Id.status_text;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView != null) {
                                            i = R.Id.title_text;
                                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                            if (appCompatTextView != null) {
                                                i = R.Id.shape_text;
                                                ShapeTextView shapeTextView = (ShapeTextView) ViewBindings.findChildViewById(view, i);
                                                if (shapeTextView != null) {
                                                    // The root is cast to LinearLayout, so a layout
                                                    // whose root is another type fails here with
                                                    // ClassCastException even after every child was
                                                    // found.
                                                    return new CoreSearchUserListInfoBinding((LinearLayout) view, appCompatEditText, frameLayout, linearLayout, appCompatImageView, bind, recyclerView, shapeLinearLayout, commonToolBar, textView, appCompatTextView, shapeTextView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; a missing view is fatal rather than yielding
        // a binding with null fields, which keeps every @NonNull field non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
