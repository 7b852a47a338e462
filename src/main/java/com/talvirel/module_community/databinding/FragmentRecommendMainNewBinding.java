/*
 * Binds the fragment_recommend_main_new layout from ActivityServiceProxy to typed fields, so
 * callers reach its app bar, refresh layout, tab bar, list and component views without looking
 * them up themselves. Either inflate overload builds the view tree detached, adds it to the parent
 * only when asked, and then hands it to bind. bind looks up all sixteen child views by ID in a
 * fixed order and throws at the first one that is absent, so a binding it returns never has a null
 * field. getRoot returns the same root view that bind received.
 */
package com.talvirel.module_community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvirel.module_community.square.component.RecommendHomeQuickComponent;
import com.talvirel.module_community.square.component.RecommendSearchComponent;
import com.renvator.module_common.widget.loading.ConciseLoadingView;
import com.renvator.module_common.widget.refresh.BaseRefreshMaterialHeader;
import com.renvator.module_common.widget.tab.ScrollTabView;

import p6.ActivityServiceProxy;

/**
 * Holds one reference per bound view. Every field is final and is set only by the constructor, so
 * a binding stays tied to the one view tree that was passed to bind.
 */
public final class FragmentRecommendMainNewBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * Typed only as View, because bind keeps whatever it finds under divider_view without casting
     * it.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final LinearLayout headerLinearLayout;

    @NonNull
    public final RecommendHomeQuickComponent homeQuickComponent;

    @NonNull
    public final ConciseLoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The view that bind received, cast to RelativeLayout. A layout root of any other type fails
     * in bind with a ClassCastException.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final BaseRefreshMaterialHeader refreshHeader;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecommendSearchComponent searchComponent;

    @NonNull
    public final ShapeLinearLayout shapeLinearLayout;

    @NonNull
    public final ShapeRelativeLayout shapeRelativeLayout;

    @NonNull
    public final ScrollTabView tabView;

    @NonNull
    public final LinearLayout contentLinearLayout;

    @NonNull
    public final LinearLayout footerLinearLayout;

    /**
     * The parameter order differs from the field order. The three LinearLayout arguments go to
     * headerLinearLayout, contentLinearLayout and footerLinearLayout in that order, and the last
     * View goes to dividerView. Swapping two arguments of the same type still compiles but binds
     * the wrong views.
     */
    public FragmentRecommendMainNewBinding(@NonNull RelativeLayout relativeLayout, @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView recyclerView, @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull FrameLayout frameLayout, @NonNull BaseRefreshMaterialHeader baseRefreshMaterialHeader, @NonNull LinearLayout linearLayout, @NonNull ShapeLinearLayout shapeLinearLayout, @NonNull LinearLayout linearLayout2, @NonNull ConciseLoadingView conciseLoadingView, @NonNull RecommendHomeQuickComponent recommendHomeQuickComponent, @NonNull RecommendSearchComponent recommendSearchComponent, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull ScrollTabView scrollTabView, @NonNull ShapeRelativeLayout shapeRelativeLayout, @NonNull LinearLayout linearLayout3, @NonNull View view) {
        this.root = relativeLayout;
        this.appBarLayout = appBarLayout;
        this.recyclerView = recyclerView;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.frameLayout = frameLayout;
        this.refreshHeader = baseRefreshMaterialHeader;
        this.headerLinearLayout = linearLayout;
        this.shapeLinearLayout = shapeLinearLayout;
        this.contentLinearLayout = linearLayout2;
        this.loadingView = conciseLoadingView;
        this.homeQuickComponent = recommendHomeQuickComponent;
        this.searchComponent = recommendSearchComponent;
        this.refreshLayout = smartRefreshLayout;
        this.tabView = scrollTabView;
        this.shapeRelativeLayout = shapeRelativeLayout;
        this.footerLinearLayout = linearLayout3;
        this.dividerView = view;
    }

    /**
     * Each child is found with ViewBindings.findChildViewById, which searches the root's
     * descendants but not the root itself. The result is then cast to its field's type, so a view
     * found under the right ID but with the wrong class throws ClassCastException rather than the
     * missing-view exception.
     */
    @NonNull
    public static FragmentRecommendMainNewBinding bind(@NonNull View view) {
        // Declared up front so that the last lookup can assign it inside the final if condition.
        View findChildViewById;
        // viewId always holds the ID of the lookup being tried, so when a lookup returns null, the
        // throw at the end names exactly that ID. A new lookup added here must set viewId before
        // it runs, or a failure would be reported under the previous view's name.
        int viewId = ActivityServiceProxy.id.app_bar_layout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, viewId);
        if (appBarLayout != null) {
            viewId = ActivityServiceProxy.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
            if (recyclerView != null) {
                viewId = ActivityServiceProxy.id.collapsing_toolbar_layout;
                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, viewId);
                if (collapsingToolbarLayout != null) {
                    viewId = ActivityServiceProxy.id.frame_layout;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, viewId);
                    if (frameLayout != null) {
                        viewId = ActivityServiceProxy.id.refresh_header;
                        BaseRefreshMaterialHeader baseRefreshMaterialHeader = (BaseRefreshMaterialHeader) ViewBindings.findChildViewById(view, viewId);
                        if (baseRefreshMaterialHeader != null) {
                            viewId = ActivityServiceProxy.id.header_linear_layout;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                            if (linearLayout != null) {
                                viewId = ActivityServiceProxy.id.shape_linear_layout;
                                ShapeLinearLayout shapeLinearLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(view, viewId);
                                if (shapeLinearLayout != null) {
                                    viewId = ActivityServiceProxy.id.content_linear_layout;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                                    if (linearLayout2 != null) {
                                        viewId = ActivityServiceProxy.id.loading_view;
                                        ConciseLoadingView conciseLoadingView = (ConciseLoadingView) ViewBindings.findChildViewById(view, viewId);
                                        if (conciseLoadingView != null) {
                                            viewId = ActivityServiceProxy.id.home_quick_component;
                                            RecommendHomeQuickComponent recommendHomeQuickComponent = (RecommendHomeQuickComponent) ViewBindings.findChildViewById(view, viewId);
                                            if (recommendHomeQuickComponent != null) {
                                                viewId = ActivityServiceProxy.id.search_component;
                                                RecommendSearchComponent recommendSearchComponent = (RecommendSearchComponent) ViewBindings.findChildViewById(view, viewId);
                                                if (recommendSearchComponent != null) {
                                                    viewId = ActivityServiceProxy.id.refresh_layout;
                                                    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, viewId);
                                                    if (smartRefreshLayout != null) {
                                                        viewId = ActivityServiceProxy.id.tab_view;
                                                        ScrollTabView scrollTabView = (ScrollTabView) ViewBindings.findChildViewById(view, viewId);
                                                        if (scrollTabView != null) {
                                                            viewId = ActivityServiceProxy.id.shape_relative_layout;
                                                            ShapeRelativeLayout shapeRelativeLayout = (ShapeRelativeLayout) ViewBindings.findChildViewById(view, viewId);
                                                            if (shapeRelativeLayout != null) {
                                                                viewId = ActivityServiceProxy.id.footer_linear_layout;
                                                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                                                                // The divider lookup is folded into this condition,
                                                                // so it runs only after the footer has been found.
                                                                // It also assigns viewId, so a missing divider is
                                                                // still reported under divider_view.
                                                                if (linearLayout3 != null && (findChildViewById = ViewBindings.findChildViewById(view, (viewId = ActivityServiceProxy.id.divider_view))) != null) {
                                                                    // Reached only when all sixteen lookups returned
                                                                    // views. The arguments follow the constructor's
                                                                    // parameter order, not the order of the field
                                                                    // declarations.
                                                                    return new FragmentRecommendMainNewBinding((RelativeLayout) view, appBarLayout, recyclerView, collapsingToolbarLayout, frameLayout, baseRefreshMaterialHeader, linearLayout, shapeLinearLayout, linearLayout2, conciseLoadingView, recommendHomeQuickComponent, recommendSearchComponent, smartRefreshLayout, scrollTabView, shapeRelativeLayout, linearLayout3, findChildViewById);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through to here. getResourceName turns the integer ID into its
        // full resource name for the message. For example, if everything up to the refresh layout
        // exists but tab_view does not, viewId still holds ActivityServiceProxy.id.tab_view, and
        // that name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    /**
     * Inflates with no parent, so layout params that a parent would supply are not applied to the
     * root.
     */
    @NonNull
    public static FragmentRecommendMainNewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the same object that was passed to bind as the root.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static FragmentRecommendMainNewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates with attachToRoot set to false, so the returned view is the layout root
        // itself rather than the parent, which is what bind needs. A given parent only supplies
        // layout params here.
        View inflate = layoutInflater.inflate(ActivityServiceProxy.layout.fragment_recommend_main_new, viewGroup, false);
        if (attachToParent) {
            // Attaching here, rather than through inflate, keeps inflate returning the layout
            // root. viewGroup must be non-null whenever attachToParent is true.
            viewGroup.addView(inflate);
        }
        // Binding runs after attaching, so when a view is missing the exception is thrown while
        // the inflated tree is already inside the parent.
        return bind(inflate);
    }
}
