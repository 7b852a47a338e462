/*
 * Binds the notification prompt layout: an image, a prompt text and an action text inside a
 * LinearLayout root. bind finds prompt_image, prompt_text and action_text by id. The root itself
 * serves as both rootView and promptContainer, so those two fields always refer to the same
 * object.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

/** View binding for the notification prompt fragment. */
public final class FragmentNotificationPromptBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView promptImage;

    @NonNull
    public final TextView promptText;

    /** The root layout itself. */
    @NonNull
    public final LinearLayout promptContainer;

    @NonNull
    public final TextView actionText;

    @NonNull
    public static FragmentNotificationPromptBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotificationPromptBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; a parent only supplies
        // layout params.
        View root = inflater.inflate(ResourceIds.LayoutIds.fragment_notification_prompt, parent, false);
        // A true flag requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FragmentNotificationPromptBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView promptImage,
            @NonNull TextView promptText,
            @NonNull LinearLayout promptContainer,
            @NonNull TextView actionText) {
        this.rootView = rootView;
        this.promptImage = promptImage;
        this.promptText = promptText;
        this.promptContainer = promptContainer;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationPromptBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the exception names the first missing view.
        int id = ResourceIds.ViewIds.prompt_image;
        ImageView promptImage = ViewBindings.findChildViewById(rootView, id);
        if (promptImage != null) {
            id = ResourceIds.ViewIds.prompt_text;
            TextView promptText = ViewBindings.findChildViewById(rootView, id);
            if (promptText != null) {
                // No lookup happens here; the cast runs between the second and third lookups, so a
                // root that is not a LinearLayout throws ClassCastException before action_text is
                // checked.
                LinearLayout promptContainer = (LinearLayout) rootView;
                id = ResourceIds.ViewIds.action_text;
                TextView actionText = ViewBindings.findChildViewById(rootView, id);
                if (actionText != null) {
                    // promptContainer is passed twice, filling both rootView and promptContainer.
                    return new FragmentNotificationPromptBinding(promptContainer, promptImage, promptText,
                            promptContainer, actionText);
                }
            }
        }
        // getResourceName turns the int id into a readable name for the message.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
