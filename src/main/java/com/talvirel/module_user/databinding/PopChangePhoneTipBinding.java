/*
 * Wraps the pop_change_phone_tip layout so callers reach its views through typed final fields
 * instead of repeated lookups. Both inflate overloads end in bind, so a binding always passes the
 * same lookup checks however it is created. bind takes the root as a LinearLayout and searches it
 * for two ShapeTextViews and two TextViews in a fixed order. The first view that cannot be found
 * stops construction with a NullPointerException that names its resource.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;

import app.res.AppResources;

public final class PopChangePhoneTipBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Looked up under the pop_text id, not under an id of its own name.
     */
    @NonNull
    public final ShapeTextView firstButton;

    @NonNull
    public final ShapeTextView secondButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public static PopChangePhoneTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the layout gets no layout params from a container and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopChangePhoneTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, so inflate returns the layout's own root rather than
        // the parent, while a non-null parent still supplies layout params for it.
        View root = inflater.inflate(AppResources.Layout2.pop_change_phone_tip, parent, false);
        if (attachToParent) {
            // The view is attached by hand, so parent must be non-null whenever attachToParent is
            // true; a null parent here throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public PopChangePhoneTipBinding(@NonNull LinearLayout rootLayout, @NonNull ShapeTextView firstButton,
            @NonNull ShapeTextView secondButton, @NonNull TextView titleText, @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PopChangePhoneTipBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a failed lookup it names the first missing
        // view. For example, if pop_text, second_button and tip_title are found but tip_message is
        // not, id is still tip_message when the loop of checks falls through.
        int id;
        id = AppResources.Id.pop_text;
        ShapeTextView firstButton = ViewBindings.findChildViewById(rootView, id);
        if (firstButton != null) {
            id = AppResources.Id.second_button;
            ShapeTextView secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton != null) {
                id = AppResources.Id.tip_title;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = AppResources.Id.tip_message;
                    TextView messageText = ViewBindings.findChildViewById(rootView, id);
                    if (messageText != null) {
                        // The cast requires the layout root to be a LinearLayout; any other root
                        // type fails with ClassCastException.
                        return new PopChangePhoneTipBinding((LinearLayout) rootView, firstButton, secondButton, titleText, messageText);
                    }
                }
            }
        }
        // Turns the numeric id into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
