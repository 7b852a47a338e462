/*
 * Binds the enterprise_profile_introduction_component layout, whose root is a ShapeLinearLayout,
 * to five typed children: a flexbox, a loading view, a recycler, an inner container and a text
 * view. Both inflate overloads route through bind, so the lookups happen once and in a fixed
 * order. The first absent id aborts construction and puts its resource name in the message.
 * Callers then reach the views through the final fields instead of calling findViewById again.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.renvator.module_common.widget.loading.LoadingView;

import app.res.AppResources;

public final class EnterpriseProfileIntroductionComponentBinding implements ViewBinding {
    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout root;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final FlexboxLayout flexboxLayout;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textView;
    @NonNull
    public static EnterpriseProfileIntroductionComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static EnterpriseProfileIntroductionComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, because attaching is done by hand below;
        // calling with attachToParent true and a null parent fails at addView.
        View root = inflater.inflate(AppResources.Layout2.enterprise_profile_introduction_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The parameter order (flexbox, loading, recycler, container, text) differs from field order,
     * and bind's call must follow it, so keep the two aligned when adding views.
     */
    public EnterpriseProfileIntroductionComponentBinding(@NonNull com.hjq.shape.layout.ShapeLinearLayout root1, @NonNull FlexboxLayout flexboxLayout,
            @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView, @NonNull LinearLayout container,
            @NonNull TextView textView) {
        this.root = root1;
        this.container = container;
        this.flexboxLayout = flexboxLayout;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public com.hjq.shape.layout.ShapeLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static EnterpriseProfileIntroductionComponentBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing child view and reports its ID.
        int id;
        missingId: {
            // Lookup order decides which id is reported when several are absent: if both
            // introduction_flexbox and introduction_text are missing, only introduction_flexbox
            // appears in the exception.
            id = AppResources.Id.introduction_flexbox;
            FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
            if (flexboxLayout == null) {
                break missingId;
            }

            id = AppResources.Id.introduction_loading;
            // The target type is inferred from the assignment, so a view under this id that is not
            // a LoadingView fails with ClassCastException instead of reaching the null check.
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = AppResources.Id.introduction_recycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = AppResources.Id.introduction_container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = AppResources.Id.introduction_text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new EnterpriseProfileIntroductionComponentBinding((ShapeLinearLayout) rootView, flexboxLayout, loadingView,
                    recyclerView, container, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
