/*
 * Gives typed access to the core_post_video_tab layout, whose LinearLayout root holds a
 * ScrollViewViewPager and a MagicIndicator. Both inflate overloads end in bind, which finds each
 * child by id and passes the views to the constructor, so a binding built that way has every field
 * set. A missing child makes bind throw a NullPointerException naming its id instead of returning
 * a partial binding.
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

import com.renvator.module_common.widget.viewpager.ScrollViewViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.resources4.R;

public final class CorePostVideoTabBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ScrollViewViewPager viewPager;
    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public static CorePostVideoTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the new root, which bind needs, while a
        // non-null parent still supplies its layout params; because attaching happens by hand
        // afterwards, attachToParent true with a null parent fails at addView.
        @NonNull final View root = inflater.inflate(R.Layout2.core_post_video_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CorePostVideoTabBinding.bind(root);
    }

    @NonNull
    public static CorePostVideoTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public CorePostVideoTabBinding(@NonNull LinearLayout rootView, @NonNull ScrollViewViewPager viewPager,
            @NonNull MagicIndicator magicIndicator) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.magicIndicator = magicIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CorePostVideoTabBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.Id.view_pager;
            ScrollViewViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.Id.magic_indicator;
            // If view_pager was found but this lookup returns null, id still holds
            // magic_indicator, so the exception names that id rather than view_pager.
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException, and only
            // after both lookups have succeeded.
            return new CorePostVideoTabBinding((LinearLayout) rootView, viewPager, magicIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
