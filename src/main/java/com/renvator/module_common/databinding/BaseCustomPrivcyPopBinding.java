/*
 * Holds typed references to the views of the base_custom_privcy_pop layout so callers can reach
 * them without repeated lookups. Either inflate overload inflates that layout and hands the result
 * to bind. bind looks up six child views by id and passes them, with the root cast to
 * LinearLayout, to the constructor. A layout that lacks any of those ids makes bind throw rather
 * than return a partly filled object, so every field of an instance returned by bind is non-null.
 */
package com.renvator.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renvator.module_common.widget.textview.FontWeightTextView;

import resources.ResourceIds;

public final class BaseCustomPrivcyPopBinding implements ViewBinding {
    /**
     * The same object that getRoot returns. bind fills it by casting the view it was given, so a
     * layout whose top element is not a LinearLayout fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llBottomView;

    @NonNull
    public final ShapeRelativeLayout llContentBgView;

    @NonNull
    public final ShapeTextView tvConfirmView;

    @NonNull
    public final TextView tvContentView;

    @NonNull
    public final ShapeTextView tvRefuseView;

    @NonNull
    public final FontWeightTextView tvTitle;

    public BaseCustomPrivcyPopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBottomView,
                                      @NonNull ShapeRelativeLayout llContentBgView,
                                      @NonNull ShapeTextView tvConfirmView, @NonNull TextView tvContentView,
                                      @NonNull ShapeTextView tvRefuseView, @NonNull FontWeightTextView tvTitle) {
        this.rootView = rootView;
        this.llBottomView = llBottomView;
        this.llContentBgView = llContentBgView;
        this.tvConfirmView = tvConfirmView;
        this.tvContentView = tvContentView;
        this.tvRefuseView = tvRefuseView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is returned
     * unattached.
     */
    @NonNull
    public static BaseCustomPrivcyPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater,  null,  false);
    }

    /**
     * Inflates with attachToRoot false and then adds the view itself; the parent still supplies
     * layout params during inflation. When attachToParent is true, parent must not be null,
     * because addView is called on it directly.
     */
    @NonNull
    public static BaseCustomPrivcyPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        View view = inflater.inflate(ResourceIds.Layout2.base_custom_privcy_pop, parent,  false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup stores its id in id before searching. When a check breaks out of the labelled
     * block, id therefore names the first view in this order that was absent. For example, if both
     * tv_confirmView and tv_title are missing, the message reports tv_confirmView.
     */
    @NonNull
    public static BaseCustomPrivcyPopBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            id = ResourceIds.Id.ll_bottomView;
            LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
            if (llBottomView == null) {
                break missingId;
            }

            id = ResourceIds.Id.ll_contentBgView;
            ShapeRelativeLayout llContentBgView = ViewBindings.findChildViewById(rootView, id);
            if (llContentBgView == null) {
                break missingId;
            }

            id = ResourceIds.Id.tv_confirmView;
            ShapeTextView tvConfirmView = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmView == null) {
                break missingId;
            }

            id = ResourceIds.Id.tv_contentView;
            TextView tvContentView = ViewBindings.findChildViewById(rootView, id);
            if (tvContentView == null) {
                break missingId;
            }

            id = ResourceIds.Id.tv_refuseView;
            ShapeTextView tvRefuseView = ViewBindings.findChildViewById(rootView, id);
            if (tvRefuseView == null) {
                break missingId;
            }

            id = ResourceIds.Id.tv_title;
            FontWeightTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new BaseCustomPrivcyPopBinding((LinearLayout) rootView, llBottomView, llContentBgView,
                    tvConfirmView, tvContentView, tvRefuseView, tvTitle);
        }
        // getResourceName turns the int id into its full resource name, so the exception message
        // names the view rather than giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
