/*
 * Binds the fragment_enterprise_profile_info_list layout to its LinearLayout root and four
 * children: two component views, a LoadingView and a NestedScrollView. Both inflate overloads end
 * in bind, which resolves the ids in order and throws with the first missing resource name. A
 * returned binding therefore has every field set. The component views are only found and stored
 * here; nothing in this class configures them.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.widget.loading.LoadingView;
import com.renvator.module_user.component.EnterpriseIntroductionComponent;
import com.renvator.module_user.component.EnvironmentComponent;

import app.res.AppResources;

public final class FragmentEnterpriseProfileInfoListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    /**
     * The view under info_introduction_component must be this class or a subclass; otherwise the
     * inferred assignment in bind throws ClassCastException.
     */
    @NonNull
    public final EnterpriseIntroductionComponent introductionComponent;
    @NonNull
    public final EnvironmentComponent environmentComponent;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public static FragmentEnterpriseProfileInfoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static FragmentEnterpriseProfileInfoListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides layout params only; addView below needs it non-null when attachToParent
        // is true.
        View root = inflater.inflate(AppResources.Layout2.fragment_enterprise_profile_info_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * root1 is stored as root. The remaining parameters follow the order bind passes them, which
     * here also matches field order.
     */
    public FragmentEnterpriseProfileInfoListBinding(@NonNull LinearLayout root1,
            @NonNull EnterpriseIntroductionComponent introductionComponent,
            @NonNull EnvironmentComponent environmentComponent, @NonNull LoadingView loadingView,
            @NonNull NestedScrollView scrollView) {
        this.root = root1;
        this.introductionComponent = introductionComponent;
        this.environmentComponent = environmentComponent;
        this.loadingView = loadingView;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentEnterpriseProfileInfoListBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing child view and reports its ID.
        int id;
        missingId: {
            id = AppResources.Id.info_introduction_component;
            EnterpriseIntroductionComponent introductionComponent = ViewBindings.findChildViewById(rootView, id);
            if (introductionComponent == null) {
                break missingId;
            }

            id = AppResources.Id.info_environment_component;
            EnvironmentComponent environmentComponent = ViewBindings.findChildViewById(rootView, id);
            if (environmentComponent == null) {
                break missingId;
            }

            id = AppResources.Id.info_loading;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = AppResources.Id.info_scroll_view;
            // The scroll view is looked up last, so a layout missing both the loading and scroll
            // views reports info_loading.
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root; any other root type throws ClassCastException.
            return new FragmentEnterpriseProfileInfoListBinding((LinearLayout) rootView,
                    introductionComponent, environmentComponent, loadingView, scrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
