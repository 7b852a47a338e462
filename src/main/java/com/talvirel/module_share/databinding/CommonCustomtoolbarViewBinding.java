/*
 * Wraps the custom toolbar view layout, whose root is itself a CommonToolBar with no required
 * children. inflate inflates it detached, adds it to the parent when asked, and passes it to bind,
 * which only checks for null, casts the root and stores it in both fields.
 */
package com.talvirel.module_share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvirel.module_share.ShareChannelAdapter;
import com.renvator.module_common.widget.CommonToolBar;

public final class CommonCustomtoolbarViewBinding implements ViewBinding {
        @NonNull
        public final CommonToolBar rootToolBar;

        /**
         * Same object as rootToolBar; bind passes the cast root for both.
         */
        @NonNull
        public final CommonToolBar toolbarPrimary;

        public CommonCustomtoolbarViewBinding(@NonNull CommonToolBar rootToolBar,
                        @NonNull CommonToolBar toolbarPrimary) {
                this.rootToolBar = rootToolBar;
                this.toolbarPrimary = toolbarPrimary;
        }

        @Override
        @NonNull
        public CommonToolBar getRoot() {
                return rootToolBar;
        }

        @NonNull
        public static CommonCustomtoolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
                return inflate(inflater, null, false);
        }

        @NonNull
        public static CommonCustomtoolbarViewBinding inflate(@NonNull LayoutInflater inflater,
                        @Nullable ViewGroup parent, boolean attachToParent) {
                // attachToRoot false makes inflate return the layout root rather than the parent,
                // which bind then casts.
                View root = inflater.inflate(ShareChannelAdapter.Layout.common_customtoolbar_view, parent, false);
                if (attachToParent) {
                        parent.addView(root);
                }
                return bind(root);
        }

        @NonNull
        public static CommonCustomtoolbarViewBinding bind(@NonNull View rootView) {
                // Casting null would succeed, so without this check a null root would produce a
                // binding holding nulls.
                if (rootView == null) {
                        throw new NullPointerException("rootView");
                }
                // A root of any other type fails here with ClassCastException.
                CommonToolBar toolBar = (CommonToolBar) rootView;
                return new CommonCustomtoolbarViewBinding(toolBar, toolBar);
        }
}
