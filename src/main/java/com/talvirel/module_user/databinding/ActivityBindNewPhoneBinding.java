/*
 * Wraps the layout activity_bind_new_phone so an activity can reach its eleven views through typed
 * final fields instead of repeated lookups. Either inflate overload inflates the layout and hands
 * the root to bind. bind looks up each required child by id in a fixed order, casts it, and builds
 * the binding only when every lookup succeeds. The first missing id stops the chain and is
 * reported by resource name in a NullPointerException.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.databinding.CommonBtnViewBinding;
import com.renvator.module_common.widget.CommonToolBar;
import com.renvator.module_common.widget.edit.SpecialInputEditText;

import res.R;

/**
 * 重新绑定手机号页面视图绑定实现。
 */
public final class ActivityBindNewPhoneBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Holds a nested binding for the included layout found under common_btn, so that layout's own
     * views are reached through this object rather than through a single view.
     */
    @NonNull
    public final CommonBtnViewBinding commonBtn;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final SpecialInputEditText specialInput;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final CommonToolBar toolBar;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView submitText;

    @NonNull
    public final TextView titleText;

    /**
     * Inflates without a parent, so the layout params declared on the XML root are dropped and
     * nothing is attached; the caller must attach the root itself, for example with
     * setContentView(binding.getRoot()).
     */
    @NonNull
    public static ActivityBindNewPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static ActivityBindNewPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout params for that parent type
        // without attaching; attaching is then done by hand below, so one path serves both cases.
        View root = inflater.inflate(R.layout.activity_bind_new_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stores the views as given, with no checks; hintText, submitText and titleText are adjacent
     * TextView arguments, so swapping them still compiles but binds the wrong views.
     */
    public ActivityBindNewPhoneBinding(@NonNull LinearLayout rootLayout,
            @NonNull CommonBtnViewBinding commonBtn,
            @NonNull EditText phoneInput,
            @NonNull SpecialInputEditText specialInput,
            @NonNull ImageView image,
            @NonNull LinearLayout footerLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull CommonToolBar toolBar,
            @NonNull TextView hintText,
            @NonNull TextView submitText,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.commonBtn = commonBtn;
        this.phoneInput = phoneInput;
        this.specialInput = specialInput;
        this.image = image;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.toolBar = toolBar;
        this.hintText = hintText;
        this.submitText = submitText;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Lookups run in the order common_btn, phone_input, special_input, image, footer_layout,
     * content_layout, tool_bar, hint_text, submit_text, title_text. For example, if phone_input is
     * found but special_input is not, id is left at R.id.special_input and the exception names it.
     * A view of another class under one of these ids throws ClassCastException instead.
     */
    @NonNull
    public static ActivityBindNewPhoneBinding bind(@NonNull View root) {
        // id 记录最后一次查找的视图，用于缺失时的异常信息
        int id = R.id.common_btn;
        View commonBtnView = ViewBindings.findChildViewById(root, id);
        if (commonBtnView != null) {
            CommonBtnViewBinding commonBtn = CommonBtnViewBinding.bind(commonBtnView);
            id = R.id.phone_input;
            EditText phoneInput = (EditText) ViewBindings.findChildViewById(root, id);
            if (phoneInput != null) {
                id = R.id.special_input;
                SpecialInputEditText specialInput = (SpecialInputEditText) ViewBindings.findChildViewById(root, id);
                if (specialInput != null) {
                    id = R.id.image;
                    ImageView image = (ImageView) ViewBindings.findChildViewById(root, id);
                    if (image != null) {
                        id = R.id.footer_layout;
                        LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
                        if (footerLayout != null) {
                            id = R.id.content_layout;
                            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
                            if (contentLayout != null) {
                                id = R.id.tool_bar;
                                CommonToolBar toolBar = (CommonToolBar) ViewBindings.findChildViewById(root, id);
                                if (toolBar != null) {
                                    id = R.id.hint_text;
                                    TextView hintText = (TextView) ViewBindings.findChildViewById(root, id);
                                    if (hintText != null) {
                                        id = R.id.submit_text;
                                        TextView submitText = (TextView) ViewBindings.findChildViewById(root, id);
                                        if (submitText != null) {
                                            id = R.id.title_text;
                                            TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
                                            if (titleText != null) {
                                                // The root itself becomes rootLayout, so bind
                                                // expects a LinearLayout root, and this cast happens
                                                // only after all ten lookups succeed.
                                                return new ActivityBindNewPhoneBinding((LinearLayout) root, commonBtn,
                                                        phoneInput, specialInput, image, footerLayout, contentLayout,
                                                        toolBar, hintText, submitText, titleText);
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
        // Reached only when some lookup returned null; getResourceName turns the numeric id into a
        // readable package:type/entry name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
