/*
 * Binds the search result row to typed fields: an avatar image plus name, detail and time text
 * under a LinearLayout root. Both inflate overloads create the layout and pass its root to bind.
 * bind looks up the four children by id in sequence and either builds the binding or throws with
 * the name of the first id that returned null. Unlike the card bindings, this one exposes no
 * separate content layout field.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.renvator.module_common.widget.RadiusImageView;

public final class ItemChatSearchResultBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RadiusImageView avatarImage;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView detailText;

    @NonNull
    public final AppCompatTextView timeText;

    /**
     * Keeps the references as passed. The bind path guarantees they are non-null, but direct
     * callers must ensure it themselves.
     */
    public ItemChatSearchResultBinding(@NonNull LinearLayout rootView,
            @NonNull RadiusImageView avatarImage, @NonNull AppCompatTextView nameText,
            @NonNull AppCompatTextView detailText, @NonNull AppCompatTextView timeText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.detailText = detailText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root with no layout params taken from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatSearchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root correct layout params. The
        // manual addView below means attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(ResourceIds.LayoutIds.item_chat_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatSearchResultBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the exception below.
        int id;
        missingId: {
            // id is updated before every lookup: result_avatar_image, name_text, detail_text,
            // result_time_text. After a break it identifies the failing one, e.g. name_text if
            // only the avatar was found.
            id = ResourceIds.ViewIds.result_avatar_image;
            RadiusImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.name_text;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.detail_text;
            AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.result_time_text;
            AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // The root is cast only here, after all four children were found. So a root of the
            // wrong type fails with ClassCastException, not with the missing-view message.
            return new ItemChatSearchResultBinding((LinearLayout) rootView, avatarImage, nameText,
                    detailText, timeText);
        }
        // The numeric id becomes a resource name so the message points at the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
