/*
 * Binds the dialog_channel_manager layout: a ShapeLinearLayout root holding an image, a loading
 * view, two RecyclerViews and a title text. inflate builds the view tree and hands it to bind,
 * which finds every child by id and passes them all to the constructor. The public final fields
 * then give callers direct access with no further lookups. If any child is absent, bind fails with
 * a NullPointerException naming that id, so a layout edit that drops or renames an id breaks at
 * bind time.
 */
package com.talvirel.module_community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.renvator.module_common.widget.loading.ConciseLoadingView;

import resources.R;

/** A view binding for the 'dialog_channel_manager' layout resource. */
public final class DialogChannelManagerBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ConciseLoadingView loadingView;

  @NonNull
  public final RecyclerView channelList;

  @NonNull
  public final RecyclerView managerList;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public static DialogChannelManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChannelManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root itself is returned. When attachToParent is true
    // the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_channel_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public DialogChannelManagerBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull ConciseLoadingView loadingView,
      @NonNull RecyclerView channelList, @NonNull RecyclerView managerList,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.loadingView = loadingView;
    this.channelList = channelList;
    this.managerList = managerList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChannelManagerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // Each step sets id before its search, so a break leaves id holding the view not found, and
    // the later ids are never searched. If channel_list is absent, for example, the message names
    // channel_list and manager_list is not looked up.
    missingId: {
      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The field loadingView is found through the id concise_loading_view; the two names differ.
      id = R.id.concise_loading_view;
      ConciseLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.channel_list;
      RecyclerView channelList = ViewBindings.findChildViewById(rootView, id);
      if (channelList == null) {
        break missingId;
      }

      id = R.id.manager_list;
      RecyclerView managerList = ViewBindings.findChildViewById(rootView, id);
      if (managerList == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after every child was found; a root of another type throws
      // ClassCastException.
      return new DialogChannelManagerBinding((ShapeLinearLayout) rootView, imageView, loadingView,
          channelList, managerList, titleText);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
