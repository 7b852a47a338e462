/*
 * Gives typed access to the views of the post details screen: a bottom comment component, a list
 * component and a title component inside a root RelativeLayout. inflate builds the layout and
 * passes its root to bind. bind finds each component by id and throws, naming the first one
 * missing. viewContent is filled with the root itself, so it and rootView are the same object.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvirel.module_core.post.component.CoreCommonListComponent;
import com.talvirel.module_core.post.component.CorePostBottomCommentComponent;
import com.talvirel.module_core.post.component.CorePostDetailTitleComponent;

import app.resources4.R;

public final class CoreActivityPostDetailsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CorePostBottomCommentComponent bottomCommentComponent;

  @NonNull
  public final CoreCommonListComponent listComponent;

  @NonNull
  public final CorePostDetailTitleComponent titleComponent;

  @NonNull
  public final RelativeLayout viewContent;

  /**
   * Stores the references unchecked; bind is where each one is tested for null before this runs.
   */
  public CoreActivityPostDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull CorePostBottomCommentComponent bottomCommentComponent,
      @NonNull CoreCommonListComponent listComponent,
      @NonNull CorePostDetailTitleComponent titleComponent,
      @NonNull RelativeLayout viewContent) {
    this.rootView = rootView;
    this.bottomCommentComponent = bottomCommentComponent;
    this.listComponent = listComponent;
    this.titleComponent = titleComponent;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreActivityPostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreActivityPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only lends layout params; a true attachToParent then adds the
    // root and needs a non-null parent.
    View root = inflater.inflate(R.layout2.core_activity_post_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreActivityPostDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it at the first missing component; a
    // missing list_component is reported even if title_component is missing too.
    missingId: {
      id = R.id.bottom_comment_component;
      CorePostBottomCommentComponent bottomCommentComponent = ViewBindings.findChildViewById(rootView, id);
      if (bottomCommentComponent == null) {
        break missingId;
      }

      id = R.id.list_component;
      CoreCommonListComponent listComponent = ViewBindings.findChildViewById(rootView, id);
      if (listComponent == null) {
        break missingId;
      }

      id = R.id.title_component;
      CorePostDetailTitleComponent titleComponent = ViewBindings.findChildViewById(rootView, id);
      if (titleComponent == null) {
        break missingId;
      }

      // Aliases the root; a root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout viewContent = (RelativeLayout) rootView;

      return new CoreActivityPostDetailsBinding((RelativeLayout) rootView, bottomCommentComponent,
          listComponent, titleComponent, viewContent);
    }
    // Expands the missing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
