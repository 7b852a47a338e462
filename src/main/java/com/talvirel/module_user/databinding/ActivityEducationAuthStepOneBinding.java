/*
 * Binds activity_education_auth_step_one to ten final fields: a RelativeLayout root holding a step
 * image, three linear containers, three shape buttons, a toolbar and a stroked title. inflate
 * passes the inflated root to bind. bind tries nine ids in a fixed order, each lookup nested in
 * the success of the one before, and builds the binding only when all are found. The first missing
 * id ends the chain and is reported by name in a NullPointerException, so later ids are not
 * searched.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renvator.module_common.widget.CommonToolBar;
import com.renvator.module_common.widget.textview.MyStrokeTextView;

import res.R;

/**
 * 教育认证第一步页面视图绑定实现。
 */
public final class ActivityEducationAuthStepOneBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView stepImage;

    /**
     * Filled from the id layout; the cast in bind enforces its ShapeLinearLayout type.
     */
    @NonNull
    public final ShapeLinearLayout topLayout;

    /**
     * Filled from linear_layout_dian.
     */
    @NonNull
    public final LinearLayout middleLayout;

    /**
     * Filled from tech_layout.
     */
    @NonNull
    public final ShapeLinearLayout bottomLayout;

    @NonNull
    public final ShapeTextView nextButton;

    @NonNull
    public final ShapeTextView skipButton;

    @NonNull
    public final CommonToolBar toolBar;

    /**
     * Filled from stroke_tv.
     */
    @NonNull
    public final MyStrokeTextView strokeTitleText;

    /**
     * Filled from text_queding.
     */
    @NonNull
    public final ShapeTextView confirmButton;

    @NonNull
    public static ActivityEducationAuthStepOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent adds the root to parent after inflation, so parent must then be
     * non-null; with false, the parent only shapes the layout params.
     */
    @NonNull
    public static ActivityEducationAuthStepOneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_education_auth_step_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Takes nine views plus the root with no checks; nextButton, skipButton and confirmButton
     * share one type, so a wrong argument order still compiles but binds the wrong buttons.
     */
    public ActivityEducationAuthStepOneBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ImageView stepImage,
            @NonNull ShapeLinearLayout topLayout,
            @NonNull LinearLayout middleLayout,
            @NonNull ShapeLinearLayout bottomLayout,
            @NonNull ShapeTextView nextButton,
            @NonNull ShapeTextView skipButton,
            @NonNull CommonToolBar toolBar,
            @NonNull MyStrokeTextView strokeTitleText,
            @NonNull ShapeTextView confirmButton) {
        this.rootLayout = rootLayout;
        this.stepImage = stepImage;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.nextButton = nextButton;
        this.skipButton = skipButton;
        this.toolBar = toolBar;
        this.strokeTitleText = strokeTitleText;
        this.confirmButton = confirmButton;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Lookup order is step_image, layout, linear_layout_dian, tech_layout, next_btn, skip_btn,
     * tool_bar, stroke_tv, text_queding. For example, if the first six are found and tool_bar is
     * not, id holds R.id.tool_bar and the message names it.
     */
    @NonNull
    public static ActivityEducationAuthStepOneBinding bind(@NonNull View root) {
        // id 记录最后一次查找的视图，用于缺失时的异常信息
        int id = R.id.step_image;
        ImageView stepImage = (ImageView) ViewBindings.findChildViewById(root, id);
        if (stepImage != null) {
            id = R.id.layout;
            ShapeLinearLayout topLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(root, id);
            if (topLayout != null) {
                id = R.id.linear_layout_dian;
                LinearLayout middleLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
                if (middleLayout != null) {
                    id = R.id.tech_layout;
                    ShapeLinearLayout bottomLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(root, id);
                    if (bottomLayout != null) {
                        id = R.id.next_btn;
                        ShapeTextView nextButton = (ShapeTextView) ViewBindings.findChildViewById(root, id);
                        if (nextButton != null) {
                            id = R.id.skip_btn;
                            ShapeTextView skipButton = (ShapeTextView) ViewBindings.findChildViewById(root, id);
                            if (skipButton != null) {
                                id = R.id.tool_bar;
                                CommonToolBar toolBar = (CommonToolBar) ViewBindings.findChildViewById(root, id);
                                if (toolBar != null) {
                                    id = R.id.stroke_tv;
                                    MyStrokeTextView strokeTitleText = (MyStrokeTextView) ViewBindings
                                            .findChildViewById(root, id);
                                    if (strokeTitleText != null) {
                                        id = R.id.text_queding;
                                        ShapeTextView confirmButton = (ShapeTextView) ViewBindings
                                                .findChildViewById(root, id);
                                        if (confirmButton != null) {
                                            // Only here is the root cast to RelativeLayout, so a
                                            // root of another type fails only after all nine
                                            // lookups succeed.
                                            return new ActivityEducationAuthStepOneBinding((RelativeLayout) root,
                                                    stepImage, topLayout, middleLayout, bottomLayout, nextButton,
                                                    skipButton, toolBar, strokeTitleText, confirmButton);
                                        }
                                    }
                                }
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
