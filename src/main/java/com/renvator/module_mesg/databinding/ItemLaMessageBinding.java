/*
 * Binds the item_la_message row, a LinearLayout root with eight required descendants: a text view,
 * two plain divider views, an inner LinearLayout, and four more text views. The inflate overloads
 * create the tree and pass its root to bind. bind resolves the descendants in a strict nested
 * sequence, and each lookup runs only when every earlier one succeeded. The first missing id
 * aborts the whole bind with a NullPointerException, so a returned binding always has all nine
 * fields set. Callers then write into the title, number and item text fields directly.
 */
package com.renvator.module_mesg.databinding;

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

import app.resources2.ResourceIds;

public final class ItemLaMessageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Bound to the tv_la_text id rather than an id matching its own name.
     */
    @NonNull
    public final TextView textView;

    /**
     * The dividers are typed as plain View, so only View methods such as visibility or background
     * are available on them.
     */
    @NonNull
    public final View baseDividerLeft;

    @NonNull
    public final View baseDividerRight;

    /**
     * An inner LinearLayout found by id inside the root, distinct from rootView itself.
     */
    @NonNull
    public final LinearLayout baseLlContent;

    @NonNull
    public final TextView baseTvNumber;

    @NonNull
    public final AppCompatTextView baseTvTitle;

    @NonNull
    public final TextView emTvItem0;

    @NonNull
    public final TextView emTvItem1;

    public ItemLaMessageBinding(@NonNull LinearLayout rootView,
                                @NonNull TextView textView,
                                @NonNull View baseDividerLeft,
                                @NonNull View baseDividerRight,
                                @NonNull LinearLayout baseLlContent,
                                @NonNull TextView baseTvNumber,
                                @NonNull AppCompatTextView baseTvTitle,
                                @NonNull TextView emTvItem0,
                                @NonNull TextView emTvItem1) {
        this.rootView = rootView;
        this.textView = textView;
        this.baseDividerLeft = baseDividerLeft;
        this.baseDividerRight = baseDividerRight;
        this.baseLlContent = baseLlContent;
        this.baseTvNumber = baseTvNumber;
        this.baseTvTitle = baseTvTitle;
        this.emTvItem0 = emTvItem0;
        this.emTvItem1 = emTvItem1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLaMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container, so the root carries no parent layout params yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLaMessageBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // false keeps the returned view as the row root for bind; attachment is done manually
        // below.
        View view = inflater.inflate(ResourceIds.LayoutIds.item_la_message, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemLaMessageBinding bind(@NonNull View rootView) {
        // The lookup order is tv_la_text, base_divider_left, base_divider_right, base_ll_content,
        // base_tv_number, base_tv_title, em_tv_item0, em_tv_item1. id is reassigned before each
        // lookup so it always names the current target.
        int id = ResourceIds.ViewIds.tv_la_text;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = ResourceIds.ViewIds.base_divider_left;
            View baseDividerLeft = ViewBindings.findChildViewById(rootView, id);
            if (baseDividerLeft != null) {
                id = ResourceIds.ViewIds.base_divider_right;
                View baseDividerRight = ViewBindings.findChildViewById(rootView, id);
                if (baseDividerRight != null) {
                    id = ResourceIds.ViewIds.base_ll_content;
                    // The view found under base_ll_content must be a LinearLayout; another type
                    // fails on assignment.
                    LinearLayout baseLlContent = ViewBindings.findChildViewById(rootView, id);
                    if (baseLlContent != null) {
                        id = ResourceIds.ViewIds.base_tv_number;
                        TextView baseTvNumber = ViewBindings.findChildViewById(rootView, id);
                        if (baseTvNumber != null) {
                            id = ResourceIds.ViewIds.base_tv_title;
                            // base_tv_title is typed as AppCompatTextView, while the other text
                            // children only need to be TextView.
                            AppCompatTextView baseTvTitle = ViewBindings.findChildViewById(rootView, id);
                            if (baseTvTitle != null) {
                                id = ResourceIds.ViewIds.em_tv_item0;
                                TextView emTvItem0 = ViewBindings.findChildViewById(rootView, id);
                                if (emTvItem0 != null) {
                                    id = ResourceIds.ViewIds.em_tv_item1;
                                    TextView emTvItem1 = ViewBindings.findChildViewById(rootView, id);
                                    if (emTvItem1 != null) {
                                        // Built only after all eight lookups succeed. The root
                                        // must also be a LinearLayout, or the cast throws
                                        // ClassCastException.
                                        return new ItemLaMessageBinding((LinearLayout) rootView,
                                                textView,
                                                baseDividerLeft,
                                                baseDividerRight,
                                                baseLlContent,
                                                baseTvNumber,
                                                baseTvTitle,
                                                emTvItem0,
                                                emTvItem1);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only runs when a lookup returned null. For example, if the first six children resolve
        // but em_tv_item0 does not, id is em_tv_item0, em_tv_item1 is never looked up, and the
        // message names em_tv_item0.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
