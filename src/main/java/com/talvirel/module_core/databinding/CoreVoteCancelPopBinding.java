/*
 * Binds the core_vote_cancel_pop layout: a LinearLayout root containing a card with a message text
 * and a confirm button. inflate creates the tree and passes its root to bind, which finds the
 * card, the message and the button by id in that order and stops at the first one missing.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

import app.resources4.R;

public final class CoreVoteCancelPopBinding implements ViewBinding {
    @NonNull
    public final ShapeTextView confirmButton;
    /**
     * Taken from the view with id pop_card_layout.
     */
    @NonNull
    public final ShapeLinearLayout cardLayout;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView messageText;

    @NonNull
    public static CoreVoteCancelPopBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup may be null only when z is false; it is passed to inflate for layout params while
     * attachToRoot stays false, so the layout root is returned and then added by hand if z is
     * true.
     */
    @NonNull
    public static CoreVoteCancelPopBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.Layout2.core_vote_cancel_pop, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public CoreVoteCancelPopBinding(@NonNull LinearLayout linearLayout, @NonNull ShapeLinearLayout shapeLinearLayout, @NonNull TextView textView, @NonNull ShapeTextView shapeTextView) {
        this.rootLayout = linearLayout;
        this.cardLayout = shapeLinearLayout;
        this.messageText = textView;
        this.confirmButton = shapeTextView;
    }

    @NonNull
    public static CoreVoteCancelPopBinding bind(@NonNull View view) {
        // i holds the id of the current lookup, so the exception names whichever of the three
        // views is found missing first.
        int i = R.Id.pop_card_layout;
        ShapeLinearLayout shapeLinearLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(view, i);
        if (shapeLinearLayout != null) {
            i = R.Id.message_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.Id.confirm_button;
                ShapeTextView shapeTextView = (ShapeTextView) ViewBindings.findChildViewById(view, i);
                if (shapeTextView != null) {
                    // The root is cast to LinearLayout only here, after the three children have
                    // been found.
                    return new CoreVoteCancelPopBinding((LinearLayout) view, shapeLinearLayout, textView, shapeTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
