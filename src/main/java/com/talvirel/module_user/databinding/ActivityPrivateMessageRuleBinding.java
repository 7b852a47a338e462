/*
 * Binds the private message rule screen, which is a toolbar above a RecyclerView, under a
 * LinearLayout root. inflate builds the tree and passes its root to bind. bind looks up the list
 * and then the toolbar, throws a NullPointerException naming whichever is missing first, and
 * otherwise returns a binding holding both with the root.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.widget.CommonToolBar;

import app.res.AppResources;

public final class ActivityPrivateMessageRuleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The binding only exposes the list; the adapter and layout manager must be set by the caller.
   */
  @NonNull
  public final RecyclerView ruleList;

  @NonNull
  public final CommonToolBar toolBar;

  public ActivityPrivateMessageRuleBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView ruleList, @NonNull CommonToolBar toolBar) {
    this.rootView = rootView;
    this.ruleList = ruleList;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivateMessageRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateMessageRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens through addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.activity_private_message_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateMessageRuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is looked up first, so a layout missing both views reports rule_list.
      id = AppResources.Id.rule_list;
      RecyclerView ruleList = ViewBindings.findChildViewById(rootView, id);
      if (ruleList == null) {
        break missingId;
      }

      id = AppResources.Id.tool_bar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new ActivityPrivateMessageRuleBinding((LinearLayout) rootView, ruleList, toolBar);
    }
    // id holds the failed lookup's value, which getResourceName turns into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
