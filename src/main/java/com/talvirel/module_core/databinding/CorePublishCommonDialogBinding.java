/*
 * Gives typed access to the core_publish_common_dialog layout, a RelativeLayout root with fourteen
 * looked-up child views, among them a MentionEditText, two RecyclerViews and a ShapeTextView. The
 * inflate overloads inflate the layout and hand its root to bind, which looks the children up in a
 * fixed order and passes them to the constructor. The root is stored twice, as rootView and as
 * selectedPublishLayoutView, so both fields and getRoot refer to one object. Any missing child
 * stops bind with a NullPointerException naming the first id not found.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.wt.mention.edit.MentionEditText;

import app.resources4.R;

public final class CorePublishCommonDialogBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final AppCompatImageView capturePhoto;
    @NonNull
    public final MentionEditText edContent;
    @NonNull
    public final FrameLayout flMyCircle;
    @NonNull
    public final FrameLayout flTopic;
    @NonNull
    public final AppCompatImageView ivAt;
    @NonNull
    public final AppCompatImageView ivBraceletSync;
    @NonNull
    public final AppCompatImageView ivTopic;
    @NonNull
    public final AppCompatImageView ivVideo;
    @NonNull
    public final RecyclerView recyclerViewCircleTopics;
    @NonNull
    public final LinearLayout selectedLocationLl;
    @NonNull
    public final LinearLayout selectedLocationView;
    /**
     * Same object as rootView, because bind fills both from the root it receives.
     */
    @NonNull
    public final RelativeLayout selectedPublishLayoutView;
    @NonNull
    public final RecyclerView selectedPublishPhotosRecyclerView;
    @NonNull
    public final AppCompatTextView sendMsg;
    @NonNull
    public final ShapeTextView tvLocation;

    @NonNull
    public static CorePublishCommonDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the inflated root rather than the parent,
        // which is what bind must receive; the parent, if given, still supplies layout params.
        // Attaching by hand afterwards means attachToParent true with a null parent fails at
        // addView.
        @NonNull final View root = inflater.inflate(R.Layout2.core_publish_common_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CorePublishCommonDialogBinding.bind(root);
    }

    @NonNull
    public static CorePublishCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Stores the views without checking them; only bind ties each argument to a successful lookup,
     * and it passes the root twice, once for rootView and once for selectedPublishLayoutView.
     */
    public CorePublishCommonDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView capturePhoto, @NonNull MentionEditText edContent,
            @NonNull FrameLayout flMyCircle, @NonNull FrameLayout flTopic,
            @NonNull AppCompatImageView ivAt, @NonNull AppCompatImageView ivBraceletSync,
            @NonNull AppCompatImageView ivTopic, @NonNull AppCompatImageView ivVideo,
            @NonNull RecyclerView recyclerViewCircleTopics,
            @NonNull LinearLayout selectedLocationLl, @NonNull LinearLayout selectedLocationView,
            @NonNull RelativeLayout selectedPublishLayoutView,
            @NonNull RecyclerView selectedPublishPhotosRecyclerView, @NonNull AppCompatTextView sendMsg,
            @NonNull ShapeTextView tvLocation) {
        this.rootView = rootView;
        this.capturePhoto = capturePhoto;
        this.edContent = edContent;
        this.flMyCircle = flMyCircle;
        this.flTopic = flTopic;
        this.ivAt = ivAt;
        this.ivBraceletSync = ivBraceletSync;
        this.ivTopic = ivTopic;
        this.ivVideo = ivVideo;
        this.recyclerViewCircleTopics = recyclerViewCircleTopics;
        this.selectedLocationLl = selectedLocationLl;
        this.selectedLocationView = selectedLocationView;
        this.selectedPublishLayoutView = selectedPublishLayoutView;
        this.selectedPublishPhotosRecyclerView = selectedPublishPhotosRecyclerView;
        this.sendMsg = sendMsg;
        this.tvLocation = tvLocation;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CorePublishCommonDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Lookups run in this order, so when several children are missing the exception names
            // the earliest, capture_photo before ed_content and so on down to tv_location.
            id = R.Id.capture_photo;
            AppCompatImageView capturePhoto = ViewBindings.findChildViewById(rootView, id);
            if (capturePhoto == null) {
                break missingId;
            }

            id = R.Id.ed_content;
            // findChildViewById casts whatever view carries this id to MentionEditText, so a view
            // of another type under ed_content fails here with ClassCastException rather than
            // reaching the NullPointerException below.
            MentionEditText edContent = ViewBindings.findChildViewById(rootView, id);
            if (edContent == null) {
                break missingId;
            }

            id = R.Id.fl_my_circle;
            FrameLayout flMyCircle = ViewBindings.findChildViewById(rootView, id);
            if (flMyCircle == null) {
                break missingId;
            }

            id = R.Id.fl_topic;
            FrameLayout flTopic = ViewBindings.findChildViewById(rootView, id);
            if (flTopic == null) {
                break missingId;
            }

            id = R.Id.iv_at;
            AppCompatImageView ivAt = ViewBindings.findChildViewById(rootView, id);
            if (ivAt == null) {
                break missingId;
            }

            id = R.Id.iv_bracelet_sync;
            AppCompatImageView ivBraceletSync = ViewBindings.findChildViewById(rootView, id);
            if (ivBraceletSync == null) {
                break missingId;
            }

            id = R.Id.iv_topic;
            AppCompatImageView ivTopic = ViewBindings.findChildViewById(rootView, id);
            if (ivTopic == null) {
                break missingId;
            }

            id = R.Id.iv_video;
            AppCompatImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivVideo == null) {
                break missingId;
            }

            id = R.Id.recycler_view_circle_topics;
            RecyclerView recyclerViewCircleTopics = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewCircleTopics == null) {
                break missingId;
            }

            id = R.Id.selected_location_ll;
            LinearLayout selectedLocationLl = ViewBindings.findChildViewById(rootView, id);
            if (selectedLocationLl == null) {
                break missingId;
            }

            id = R.Id.selected_location_view;
            LinearLayout selectedLocationView = ViewBindings.findChildViewById(rootView, id);
            if (selectedLocationView == null) {
                break missingId;
            }

            // No lookup here: findChildViewById searches only the root's children, so the root
            // itself is cast and used. id is left unchanged, and a root that is not a
            // RelativeLayout throws ClassCastException after the eleven lookups before it have
            // succeeded.
            RelativeLayout selectedPublishLayoutView = (RelativeLayout) rootView;

            id = R.Id.selected_publish_photos_recycler_view;
            RecyclerView selectedPublishPhotosRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (selectedPublishPhotosRecyclerView == null) {
                break missingId;
            }

            id = R.Id.send_msg;
            AppCompatTextView sendMsg = ViewBindings.findChildViewById(rootView, id);
            if (sendMsg == null) {
                break missingId;
            }

            id = R.Id.tv_location;
            ShapeTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            // selectedPublishLayoutView goes in as both the first and the thirteenth argument,
            // filling rootView and selectedPublishLayoutView with the same view.
            return new CorePublishCommonDialogBinding(selectedPublishLayoutView, capturePhoto,
                    edContent, flMyCircle, flTopic, ivAt, ivBraceletSync, ivTopic, ivVideo,
                    recyclerViewCircleTopics, selectedLocationLl, selectedLocationView,
                    selectedPublishLayoutView, selectedPublishPhotosRecyclerView, sendMsg,
                    tvLocation);
        }
        // getResourceName turns the leftover id into a package:type/entry string; for example, if
        // every lookup succeeds up to send_msg and that one returns null, the message ends in
        // id/send_msg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
