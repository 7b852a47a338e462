/*
 * Binds the views of the group chat settings screen layout to typed final fields, so callers can
 * reach each widget without repeated lookups. A caller either inflates the layout through one of
 * the two inflate overloads, which both end in bind, or passes an already inflated root straight
 * to bind. bind looks up twenty-seven child views by resource ID in a fixed order. It stops at the
 * first one that is absent and throws with that ID's resource name, and it calls the constructor
 * only when every lookup succeeds. The resulting object holds no state beyond those references and
 * the root.
 */
package com.renvator.module_mesg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.renvator.module_common.widget.CommonToolBar;
import com.renvator.module_common.widget.RadiusImageView;

/**
 * Each field is non-null when the object comes from bind, because bind throws before construction
 * if any view is missing; the constructor itself checks nothing, so direct callers must supply
 * non-null views.
 */
public final class ActivityGroupChatSettingBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts the view it receives to LinearLayout, so a layout
     * whose root is another type fails there with ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RadiusImageView avatar;

    @NonNull
    public final AppCompatImageView arrowImage;

    @NonNull
    public final AppCompatTextView clearText;

    @NonNull
    public final LinearLayout clearLayout;

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final LinearLayout chatHistoryLayout;

    @NonNull
    public final AppCompatTextView exitText;

    @NonNull
    public final AppCompatTextView memberCountText;

    @NonNull
    public final ShapeLinearLayout memberLayout;

    @NonNull
    public final RecyclerView membersList;

    @NonNull
    public final SwitchCompat muteSwitch;

    @NonNull
    public final AppCompatTextView muteText;

    @NonNull
    public final AppCompatImageView moreImage;

    @NonNull
    public final AppCompatTextView nameValueText;

    @NonNull
    public final ShapeLinearLayout nameLayout;

    @NonNull
    public final ShapeLinearLayout noticeLayout;

    @NonNull
    public final AppCompatTextView noticeText;

    @NonNull
    public final RelativeLayout ownerLayout;

    @NonNull
    public final RelativeLayout adminLayout;

    @NonNull
    public final SwitchCompat pinSwitch;

    @NonNull
    public final LinearLayout reportLayout;

    @NonNull
    public final ShapeLinearLayout qrLayout;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final CommonToolBar toolBar;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Filled in bind from the view with ID intro_text, not from an ID named after this field, so
     * renaming or moving intro_text in the layout changes what this field binds to.
     */
    @NonNull
    public final AppCompatTextView tipText;

    @NonNull
    public final ShapeLinearLayout topLayout;

    /**
     * Parameters follow bind's lookup order, not field declaration order. When adding a view, keep
     * this signature and the call in bind in the same order: nine parameters are
     * AppCompatTextView, so swapping two of them still compiles but binds the wrong widgets.
     */
    public ActivityGroupChatSettingBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatImageView backImage, @NonNull RadiusImageView avatar,
            @NonNull AppCompatImageView arrowImage, @NonNull AppCompatImageView moreImage,
            @NonNull ShapeLinearLayout nameLayout, @NonNull LinearLayout chatHistoryLayout,
            @NonNull LinearLayout searchLayout, @NonNull LinearLayout clearLayout,
            @NonNull LinearLayout reportLayout, @NonNull ShapeLinearLayout noticeLayout,
            @NonNull RelativeLayout ownerLayout, @NonNull RelativeLayout adminLayout,
            @NonNull ShapeLinearLayout memberLayout, @NonNull ShapeLinearLayout topLayout,
            @NonNull ShapeLinearLayout qrLayout, @NonNull RecyclerView membersList,
            @NonNull SwitchCompat muteSwitch, @NonNull SwitchCompat pinSwitch,
            @NonNull CommonToolBar toolBar, @NonNull AppCompatTextView nameValueText,
            @NonNull AppCompatTextView noticeText, @NonNull AppCompatTextView tipText,
            @NonNull AppCompatTextView muteText, @NonNull AppCompatTextView memberCountText,
            @NonNull AppCompatTextView clearText, @NonNull AppCompatTextView exitText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.backImage = backImage;
        this.avatar = avatar;
        this.arrowImage = arrowImage;
        this.moreImage = moreImage;
        this.nameLayout = nameLayout;
        this.chatHistoryLayout = chatHistoryLayout;
        this.searchLayout = searchLayout;
        this.clearLayout = clearLayout;
        this.reportLayout = reportLayout;
        this.noticeLayout = noticeLayout;
        this.ownerLayout = ownerLayout;
        this.adminLayout = adminLayout;
        this.memberLayout = memberLayout;
        this.topLayout = topLayout;
        this.qrLayout = qrLayout;
        this.membersList = membersList;
        this.muteSwitch = muteSwitch;
        this.pinSwitch = pinSwitch;
        this.toolBar = toolBar;
        this.nameValueText = nameValueText;
        this.noticeText = noticeText;
        this.tipText = tipText;
        this.muteText = muteText;
        this.memberCountText = memberCountText;
        this.clearText = clearText;
        this.exitText = exitText;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, matching the cast performed in bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroupChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and is never
        // attached.
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since parent.addView runs without a null
     * check.
     */
    @NonNull
    public static ActivityGroupChatSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, because LayoutInflater returns the parent rather
        // than the inflated view when asked to attach. Keeping false hands bind the layout's own
        // root, while a non-null parent still supplies layout params.
        final View root = inflater.inflate(ResourceIds.LayoutIds.activity_group_chat_setting, parent, false);
        if (attachToParent) {
            // Attaching after inflation means the same root view is both added to parent and
            // passed to bind.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view already inflated from this layout, not only on the result of inflate.
     */
    @NonNull
    public static ActivityGroupChatSettingBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the ID whose
        // lookup failed, which the exception message then uses.
        int id;
        // Each lookup writes id before searching, and a break leaves the block at the first null,
        // skipping later lookups and the constructor. For example, if name_layout is absent, the
        // five earlier views are found, id holds name_layout, and the exception names it.
        missingId: {
            id = ResourceIds.ViewIds.title_text;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null for a non-ViewGroup root. The result type is inferred from the local
            // variable, so a view of another class under this ID raises ClassCastException here
            // instead of yielding null.
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.back_image;
            AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.avatar;
            RadiusImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.arrow_image;
            AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.more_image;
            AppCompatImageView moreImage = ViewBindings.findChildViewById(rootView, id);
            if (moreImage == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.name_layout;
            ShapeLinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.chat_history_layout;
            LinearLayout chatHistoryLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatHistoryLayout == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.search_layout;
            LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.clear_layout;
            LinearLayout clearLayout = ViewBindings.findChildViewById(rootView, id);
            if (clearLayout == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.report_layout;
            LinearLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
            if (reportLayout == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.notice_layout;
            ShapeLinearLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
            if (noticeLayout == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.owner_layout;
            RelativeLayout ownerLayout = ViewBindings.findChildViewById(rootView, id);
            if (ownerLayout == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.admin_layout;
            RelativeLayout adminLayout = ViewBindings.findChildViewById(rootView, id);
            if (adminLayout == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.member_layout;
            ShapeLinearLayout memberLayout = ViewBindings.findChildViewById(rootView, id);
            if (memberLayout == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.top_layout;
            ShapeLinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.qr_layout;
            ShapeLinearLayout qrLayout = ViewBindings.findChildViewById(rootView, id);
            if (qrLayout == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.members_list;
            RecyclerView membersList = ViewBindings.findChildViewById(rootView, id);
            if (membersList == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.mute_switch;
            SwitchCompat muteSwitch = ViewBindings.findChildViewById(rootView, id);
            if (muteSwitch == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.pin_switch;
            SwitchCompat pinSwitch = ViewBindings.findChildViewById(rootView, id);
            if (pinSwitch == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.tool_bar;
            CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.name_value_text;
            AppCompatTextView nameValueText = ViewBindings.findChildViewById(rootView, id);
            if (nameValueText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.notice_text;
            AppCompatTextView noticeText = ViewBindings.findChildViewById(rootView, id);
            if (noticeText == null) {
                break missingId;
            }

            // tipText is read from intro_text, the same ID that ActivityGroupInfoBinding reads
            // into introText; here the field name and the ID differ.
            id = ResourceIds.ViewIds.intro_text;
            AppCompatTextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.mute_text;
            AppCompatTextView muteText = ViewBindings.findChildViewById(rootView, id);
            if (muteText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.member_count_text;
            AppCompatTextView memberCountText = ViewBindings.findChildViewById(rootView, id);
            if (memberCountText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.clear_text;
            AppCompatTextView clearText = ViewBindings.findChildViewById(rootView, id);
            if (clearText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.exit_text;
            AppCompatTextView exitText = ViewBindings.findChildViewById(rootView, id);
            if (exitText == null) {
                break missingId;
            }

            // Reached only when all twenty-seven lookups returned a view. The cast assumes the
            // layout root is a LinearLayout.
            return new ActivityGroupChatSettingBinding((LinearLayout) rootView, titleText, backImage,
                    avatar, arrowImage, moreImage, nameLayout,
                    chatHistoryLayout, searchLayout, clearLayout, reportLayout,
                    noticeLayout, ownerLayout, adminLayout, memberLayout,
                    topLayout, qrLayout, membersList,
                    muteSwitch, pinSwitch, toolBar,
                    nameValueText, noticeText, tipText,
                    muteText, memberCountText, clearText, exitText);
        }
        // getResourceName returns the full package:type/entry name of the failed ID, so the
        // message identifies the exact view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout out of step with this class fails at bind time, before any field could be read
        // as null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
