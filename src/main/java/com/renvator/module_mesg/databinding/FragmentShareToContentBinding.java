/*
 * Inflates or wraps a share-target layout and exposes its scroll container, three section layouts,
 * loading indicator, included refresh-list section, four lists and five text views as typed
 * fields. Both inflate overloads end in bind, which checks fifteen required children one after
 * another in a fixed nesting. It constructs the binding only when every child is found; the first
 * missing one stops the chain, and its id is named in a NullPointerException. The root is expected
 * to be a FrameLayout, and the refresh section is held as its own binding rather than as a view.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

import com.renvator.module_common.databinding.BaseCommonRefreshRecyclerviewBinding;
import com.renvator.module_common.widget.loading.LoadingView;

public final class FragmentShareToContentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final RecyclerView fourthList;
    @NonNull
    public final AppCompatTextView fourthText;
    @NonNull
    public final AppCompatTextView fifthText;
    @NonNull
    public final RecyclerView firstList;
    @NonNull
    public final AppCompatTextView firstText;
    /**
     * Custom loading widget found by R.id.share_loading; the generic lookup types it by
     * assignment, so a view of another class under that id fails with a cast error at that point
     * in bind.
     */
    @NonNull
    public final LoadingView loadingView;
    /**
     * Unlike the other fields, this is a nested binding built in bind from the view with id
     * share_refresh, and views inside that section are reached through it.
     */
    @NonNull
    public final BaseCommonRefreshRecyclerviewBinding refreshLayout;
    /**
     * The inflated root, cast to FrameLayout in bind and returned by getRoot.
     */
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final RecyclerView secondList;
    @NonNull
    public final AppCompatTextView secondText;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final RecyclerView thirdList;
    @NonNull
    public final AppCompatTextView thirdText;
    @NonNull
    public final LinearLayout middleLayout;
    @NonNull
    public final LinearLayout topLayout;

    /**
     * Parameters arrive in a different order from the field declarations: root, scroll view, top,
     * middle and bottom layouts, loading view, refresh binding, then the four lists and the five
     * texts. A direct caller must follow this order, because the many parameters of the same type
     * would accept a swapped pair without any compile error.
     */
    public FragmentShareToContentBinding(@NonNull FrameLayout rootLayout, @NonNull NestedScrollView scrollView,
            @NonNull LinearLayout topLayout, @NonNull LinearLayout middleLayout,
            @NonNull LinearLayout bottomLayout, @NonNull LoadingView loadingView,
            @NonNull BaseCommonRefreshRecyclerviewBinding refreshLayout,
            @NonNull RecyclerView firstList, @NonNull RecyclerView secondList,
            @NonNull RecyclerView thirdList, @NonNull RecyclerView fourthList,
            @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
            @NonNull AppCompatTextView thirdText, @NonNull AppCompatTextView fourthText,
            @NonNull AppCompatTextView fifthText) {
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    @NonNull
    public static FragmentShareToContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no container layout params and stays detached
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShareToContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create layout params that suit it, and
        // attaching is done by the explicit addView, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_share_to_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShareToContentBinding bind(@NonNull View rootView) {
        // id is set before each of the fifteen lookups so that it always holds the id last tried.
        // When a check fails, control drops out of every enclosing block to the throw; for
        // example, a missing share_third_list leaves id equal to R.id.share_third_list.
        int id = R.id.share_scroll;
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView != null) {
            id = R.id.share_top;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout != null) {
                id = R.id.share_middle;
                LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
                if (middleLayout != null) {
                    id = R.id.share_bottom;
                    LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
                    if (bottomLayout != null) {
                        id = R.id.share_loading;
                        LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
                        if (loadingView != null) {
                            id = R.id.share_refresh;
                            View refreshView = ViewBindings.findChildViewById(rootView, id);
                            if (refreshView != null) {
                                // The nested bind runs as soon as the refresh view is found,
                                // before any list or text is looked up, so a failure raised inside
                                // it would surface ahead of the checks on those later ids.
                                BaseCommonRefreshRecyclerviewBinding refreshLayout = BaseCommonRefreshRecyclerviewBinding.bind(refreshView);
                                id = R.id.share_first_list;
                                RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
                                if (firstList != null) {
                                    id = R.id.share_second_list;
                                    RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
                                    if (secondList != null) {
                                        id = R.id.share_third_list;
                                        RecyclerView thirdList = ViewBindings.findChildViewById(rootView, id);
                                        if (thirdList != null) {
                                            id = R.id.share_fourth_list;
                                            RecyclerView fourthList = ViewBindings.findChildViewById(rootView, id);
                                            if (fourthList != null) {
                                                id = R.id.share_first_text;
                                                AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
                                                if (firstText != null) {
                                                    id = R.id.share_second_text;
                                                    AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
                                                    if (secondText != null) {
                                                        id = R.id.share_third_text;
                                                        AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
                                                        if (thirdText != null) {
                                                            id = R.id.share_fourth_text;
                                                            AppCompatTextView fourthText = ViewBindings.findChildViewById(rootView, id);
                                                            if (fourthText != null) {
                                                                id = R.id.share_fifth_text;
                                                                AppCompatTextView fifthText = ViewBindings.findChildViewById(rootView, id);
                                                                if (fifthText != null) {
                                                                    // The root is cast to FrameLayout only here, after
                                                                    // all lookups, so a root of another type fails with
                                                                    // a cast error only once every child has been found.
                                                                    return new FragmentShareToContentBinding(
                                                                            (FrameLayout) rootView, scrollView,
                                                                            topLayout, middleLayout, bottomLayout,
                                                                            loadingView, refreshLayout, firstList,
                                                                            secondList, thirdList, fourthList,
                                                                            firstText, secondText, thirdText,
                                                                            fourthText, fifthText);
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
        // Only the first missing id is reported, and getResourceName gives it in
        // package:type/entry form.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
