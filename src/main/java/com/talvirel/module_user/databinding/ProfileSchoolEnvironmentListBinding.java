/*
 * Binds profile_school_environment_list, whose root is a ShapeLinearLayout, to seven final fields:
 * a LoadingView, a RecyclerView, an image and the layouts and text around them. Both inflate
 * overloads end in bind, which walks six required child ids in a fixed order. A root that does not
 * contain one of these ids cannot be bound, and the exception names the first id that is absent.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.renvator.module_common.widget.loading.LoadingView;

import app.res.AppResources;

public final class ProfileSchoolEnvironmentListBinding implements ViewBinding {
    /**
     * Typed as ShapeLinearLayout, so getRoot returns that type and bind casts the root to it.
     */
    @NonNull
    public final ShapeLinearLayout rootLayout;

    /**
     * A view from the common module's loading widget package, looked up like any other child.
     */
    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView schoolList;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView countText;

    @NonNull
    public static ProfileSchoolEnvironmentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileSchoolEnvironmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false, so the returned View is this layout's root; a non-null
        // parent only supplies its layout params.
        View root = inflater.inflate(AppResources.Layout2.profile_school_environment_list, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public ProfileSchoolEnvironmentListBinding(@NonNull ShapeLinearLayout rootLayout, @NonNull LoadingView loadingView,
                                               @NonNull RecyclerView schoolList, @NonNull AppCompatImageView iconImage,
                                               @NonNull LinearLayout headerLayout, @NonNull LinearLayout contentLayout,
                                               @NonNull TextView countText) {
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
        this.schoolList = schoolList;
        this.iconImage = iconImage;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.countText = countText;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ProfileSchoolEnvironmentListBinding bind(@NonNull View rootView) {
        // Each nested check runs only if the one before it found its view, and id is updated
        // before each lookup so it always names the one being tried.
        int id;
        id = AppResources.Id.loading_view;
        LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
        if (loadingView != null) {
            id = AppResources.Id.school_list;
            RecyclerView schoolList = ViewBindings.findChildViewById(rootView, id);
            if (schoolList != null) {
                id = AppResources.Id.icon_image;
                AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                if (iconImage != null) {
                    id = AppResources.Id.header_layout;
                    LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
                    if (headerLayout != null) {
                        id = AppResources.Id.content_layout;
                        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                        if (contentLayout != null) {
                            // Last of the six lookups; reaching the constructor means all six were
                            // found.
                            id = AppResources.Id.count_text;
                            TextView countText = ViewBindings.findChildViewById(rootView, id);
                            if (countText != null) {
                                // The cast assumes the layout root is a ShapeLinearLayout and
                                // throws ClassCastException otherwise.
                                return new ProfileSchoolEnvironmentListBinding((ShapeLinearLayout) rootView, loadingView, schoolList, iconImage, headerLayout, contentLayout, countText);
                            }
                        }
                    }
                }
            }
        }
        // For example, if header_layout is missing, content_layout and count_text are never
        // searched and the message names header_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
