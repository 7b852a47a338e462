/*
 * Binds the user_dialog_search_post layout to typed fields for its back icon, tab indicator,
 * ViewPager2, search input, search bar and cancel text. Both inflate overloads end in bind, which
 * casts the root once and then looks up six children in a fixed order. The root view is stored
 * twice, as rootLayout and as searchLayout. Any missing child throws a NullPointerException naming
 * the first id not found.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.shape.layout.ShapeLinearLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.res.AppResources;

public final class UserDialogSearchPostBinding implements ViewBinding {
    /**
     * Holds the same view object as searchLayout, because bind passes the root for both.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The root itself, not a child; it is never looked up by id.
     */
    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final MagicIndicator tabIndicator;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final ShapeLinearLayout searchBar;

    @NonNull
    public final AppCompatTextView cancelText;

    @NonNull
    public static UserDialogSearchPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserDialogSearchPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false, so the returned View is the layout root; parent, if present, only
        // supplies layout params.
        View root = inflater.inflate(AppResources.Layout2.user_dialog_search_post, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public UserDialogSearchPostBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout searchLayout,
                                       @NonNull AppCompatImageView backIcon, @NonNull MagicIndicator tabIndicator,
                                       @NonNull ViewPager2 viewPager, @NonNull AppCompatEditText searchInput,
                                       @NonNull ShapeLinearLayout searchBar, @NonNull AppCompatTextView cancelText) {
        this.rootLayout = rootLayout;
        this.searchLayout = searchLayout;
        this.backIcon = backIcon;
        this.tabIndicator = tabIndicator;
        this.viewPager = viewPager;
        this.searchInput = searchInput;
        this.searchBar = searchBar;
        this.cancelText = cancelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static UserDialogSearchPostBinding bind(@NonNull View rootView) {
        int id;
        // The cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException before any missing id is reported.
        LinearLayout searchLayout = (LinearLayout) rootView;

        // id is set before each lookup so that, on failure, it names the child that was being
        // searched for.
        id = AppResources.Id.back_icon;
        AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
        if (backIcon != null) {
            id = AppResources.Id.tab_indicator;
            MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tabIndicator != null) {
                id = AppResources.Id.view_pager;
                ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                if (viewPager != null) {
                    id = AppResources.Id.search_input;
                    AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
                    if (searchInput != null) {
                        id = AppResources.Id.search_bar;
                        ShapeLinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
                        if (searchBar != null) {
                            id = AppResources.Id.cancel_text;
                            AppCompatTextView cancelText = ViewBindings.findChildViewById(rootView, id);
                            if (cancelText != null) {
                                // searchLayout is passed for both the root and the searchLayout
                                // field.
                                return new UserDialogSearchPostBinding(searchLayout, searchLayout, backIcon, tabIndicator, viewPager, searchInput, searchBar, cancelText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returns null; for example, a missing search_bar leaves id
        // equal to search_bar and cancel_text is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
