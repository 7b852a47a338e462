/*
 * Gives typed fields for the toolbar and the page's phone and website rows, each row a
 * LinearLayout with a title TextView and an ImageView. inflate creates the layout unattached, adds
 * it to the parent if asked, and calls bind. bind finds the seven children by R id in a fixed
 * order and throws an exception naming the first one absent.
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

import com.renvator.bujuan.R;
import com.renvator.module_common.widget.CommonToolBar;

/** Holds the views of the enterprise contact page (activity_enterprise_info). */
public final class ActivityEnterpriseInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot, and bind requires it to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonToolBar toolBar;

  /**
   * phoneTitle and phoneSection are found by their own ids under the root, not through phoneItem,
   * and the website fields are found the same way.
   */
  @NonNull
  public final LinearLayout phoneItem;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final ImageView phoneSection;

  @NonNull
  public final LinearLayout websiteItem;

  @NonNull
  public final TextView websiteTitle;

  @NonNull
  public final ImageView websiteSection;

  /**
   * Private: only bind constructs the binding, after all seven lookups succeed.
   */
  private ActivityEnterpriseInfoBinding(@NonNull LinearLayout rootView, @NonNull CommonToolBar toolBar, @NonNull LinearLayout phoneItem, @NonNull TextView phoneTitle, @NonNull ImageView phoneSection, @NonNull LinearLayout websiteItem, @NonNull TextView websiteTitle, @NonNull ImageView websiteSection) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.phoneItem = phoneItem;
    this.phoneTitle = phoneTitle;
    this.phoneSection = phoneSection;
    this.websiteItem = websiteItem;
    this.websiteTitle = websiteTitle;
    this.websiteSection = websiteSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterpriseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterpriseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the root itself, not the parent, goes to bind, while a non-null
    // parent supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_enterprise_info, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterpriseInfoBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break the message below names the one that failed.
    int id;
    missingId: {
      id = R.id.tool_bar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      id = R.id.phone_item;
      LinearLayout phoneItem = ViewBindings.findChildViewById(rootView, id);
      if (phoneItem == null) {
        break missingId;
      }
      id = R.id.phone_title;
      TextView phoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitle == null) {
        break missingId;
      }
      id = R.id.phone_section;
      ImageView phoneSection = ViewBindings.findChildViewById(rootView, id);
      if (phoneSection == null) {
        break missingId;
      }
      id = R.id.website_item;
      LinearLayout websiteItem = ViewBindings.findChildViewById(rootView, id);
      if (websiteItem == null) {
        break missingId;
      }
      id = R.id.website_title;
      TextView websiteTitle = ViewBindings.findChildViewById(rootView, id);
      if (websiteTitle == null) {
        break missingId;
      }
      id = R.id.website_section;
      ImageView websiteSection = ViewBindings.findChildViewById(rootView, id);
      if (websiteSection == null) {
        break missingId;
      }
      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ActivityEnterpriseInfoBinding((LinearLayout) rootView, toolBar, phoneItem, phoneTitle, phoneSection, websiteItem, websiteTitle, websiteSection);
    }
    // A layout lacking website_item, for example, throws with a message ending in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
