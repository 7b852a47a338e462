/*
 * Binds activity_education_auth_result, which has a title, an included button layout, a result
 * image, a toolbar and two texts, to final typed fields. Either inflate overload inflates the
 * layout and passes the root to bind. bind searches six ids in turn, converts the included view
 * into a CommonBtnViewBinding, and builds the binding only when every view is present; otherwise
 * it throws with the first missing id's name. Field names differ from the ids that fill them, so
 * bind shows which id fills which field.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.databinding.CommonBtnViewBinding;
import com.renvator.module_common.widget.CommonToolBar;

import res.R;

/**
 * 教育认证结果页面视图绑定实现。
 */
public final class ActivityEducationAuthResultBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Filled from the view under android_zhongji.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Nested binding over the view found under include_layout.
     */
    @NonNull
    public final CommonBtnViewBinding commonBtn;

    @NonNull
    public final ImageView resultImage;

    @NonNull
    public final CommonToolBar toolBar;

    /**
     * Filled from text_tech; secondaryText comes from text_tech_summary.
     */
    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public static ActivityEducationAuthResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEducationAuthResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_education_auth_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Arguments are positional; titleText, primaryText and secondaryText are all TextViews, so a
     * wrong order still compiles but binds the wrong text views.
     */
    public ActivityEducationAuthResultBinding(@NonNull LinearLayout rootLayout,
            @NonNull TextView titleText,
            @NonNull CommonBtnViewBinding commonBtn,
            @NonNull ImageView resultImage,
            @NonNull CommonToolBar toolBar,
            @NonNull TextView primaryText,
            @NonNull TextView secondaryText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.commonBtn = commonBtn;
        this.resultImage = resultImage;
        this.toolBar = toolBar;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * The chain runs android_zhongji, include_layout, result_image, tool_bar, text_tech,
     * text_tech_summary; for example, with text_tech missing, the message names text_tech and
     * text_tech_summary is not searched.
     */
    @NonNull
    public static ActivityEducationAuthResultBinding bind(@NonNull View root) {
        // id 记录最后一次查找的视图，用于缺失时的异常信息
        int id = R.id.android_zhongji;
        TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
        if (titleText != null) {
            id = R.id.include_layout;
            View commonBtnView = ViewBindings.findChildViewById(root, id);
            if (commonBtnView != null) {
                CommonBtnViewBinding commonBtn = CommonBtnViewBinding.bind(commonBtnView);
                id = R.id.result_image;
                ImageView resultImage = (ImageView) ViewBindings.findChildViewById(root, id);
                if (resultImage != null) {
                    id = R.id.tool_bar;
                    CommonToolBar toolBar = (CommonToolBar) ViewBindings.findChildViewById(root, id);
                    if (toolBar != null) {
                        id = R.id.text_tech;
                        TextView primaryText = (TextView) ViewBindings.findChildViewById(root, id);
                        if (primaryText != null) {
                            id = R.id.text_tech_summary;
                            TextView secondaryText = (TextView) ViewBindings.findChildViewById(root, id);
                            if (secondaryText != null) {
                                // The root is cast to LinearLayout last, after every lookup has
                                // succeeded.
                                return new ActivityEducationAuthResultBinding((LinearLayout) root, titleText, commonBtn,
                                        resultImage, toolBar, primaryText, secondaryText);
                            }
                        }
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
