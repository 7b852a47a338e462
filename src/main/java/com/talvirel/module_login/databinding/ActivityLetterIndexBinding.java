/*
 * Binds the letter index screen: toolbar, search field, letter index bar, empty-state layout,
 * list, and three text views. inflate creates the layout and hands the root to bind. bind checks
 * eight children in a fixed order and stops at the first one missing, throwing with that id's
 * resource name. Otherwise it builds the binding with the root cast to ConstraintLayout.
 */
package com.talvirel.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvirel.module_login.widget.latter.LetterIndexBar;
import com.renvator.module_common.widget.CommonToolBar;

import resource.ids.ResourceIds;

public final class ActivityLetterIndexBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final LetterIndexBar letterIndexBar;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView tipText;

  public ActivityLetterIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonToolBar toolbar, @NonNull AppCompatEditText searchInput,
      @NonNull LetterIndexBar letterIndexBar, @NonNull RelativeLayout emptyLayout,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleText,
      @NonNull TextView hintText, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.searchInput = searchInput;
    this.letterIndexBar = letterIndexBar;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.hintText = hintText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLetterIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLetterIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only. The attach below needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.activityLetterIndex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLetterIndexBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The first missing view ends the search. For example, if both the search input and the tip
    // text are absent, only the search input is named.
    missingId: {
      id = ResourceIds.ViewIds.commonToolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.searchInput;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.letterIndexBar;
      // The result is cast to the declared type on assignment, so a view with this id but of
      // another class fails with ClassCastException rather than the missing-view error.
      LetterIndexBar letterIndexBar = ViewBindings.findChildViewById(rootView, id);
      if (letterIndexBar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.emptyLayout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This screen's title uses its own id, which differs from the other layouts' title ids.
      id = ResourceIds.ViewIds.letterTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Needs the layout root to be a ConstraintLayout.
      return new ActivityLetterIndexBinding((ConstraintLayout) rootView, toolbar, searchInput,
          letterIndexBar, emptyLayout, recyclerView, titleText, hintText, tipText);
    }
    // id holds whichever lookup last failed, and it is resolved to a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
