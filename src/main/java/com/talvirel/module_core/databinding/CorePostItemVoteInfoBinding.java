/*
 * Binds a vote info layout: a LinearLayout root with a vote layout, a count layout, upvote,
 * downvote and score texts, a title text, a footer layout and a divider. bind looks up eight
 * children by id and takes containerLayout from the root itself. The binding therefore holds ten
 * references for nine distinct views. inflate builds the tree from core_post_item_vote_info and
 * delegates to bind, which throws on the first missing child.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.module_common.widget.textview.FontWeightTextView;

import app.resources4.R;

public final class CorePostItemVoteInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout voteLayout;

  /**
   * This is the same object as rootView; bind assigns it from the root rather than by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RelativeLayout countLayout;

  @NonNull
  public final AppCompatTextView upvoteText;

  @NonNull
  public final AppCompatTextView downvoteText;

  @NonNull
  public final AppCompatTextView scoreText;

  @NonNull
  public final FontWeightTextView titleText;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Typed as plain View, so the lookup accepts any view class under this id and cannot fail with a
   * cast.
   */
  @NonNull
  public final View divider;

  public CorePostItemVoteInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout voteLayout, @NonNull LinearLayout containerLayout,
      @NonNull RelativeLayout countLayout, @NonNull AppCompatTextView upvoteText,
      @NonNull AppCompatTextView downvoteText, @NonNull AppCompatTextView scoreText,
      @NonNull FontWeightTextView titleText, @NonNull LinearLayout footerLayout,
      @NonNull View divider) {
    this.rootView = rootView;
    this.voteLayout = voteLayout;
    this.containerLayout = containerLayout;
    this.countLayout = countLayout;
    this.upvoteText = upvoteText;
    this.downvoteText = downvoteText;
    this.scoreText = scoreText;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorePostItemVoteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, returning a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePostItemVoteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, while attaching is left to attachToParent; a
    // true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.core_post_item_vote_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePostItemVoteInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.voteLayout;
      LinearLayout voteLayout = ViewBindings.findChildViewById(rootView, id);
      if (voteLayout == null) {
        break missingId;
      }

      // Taken from the root by cast between two lookups; it leaves id unchanged, so a later
      // missing child still reports its own id, and a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.countLayout;
      RelativeLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.upvoteText;
      AppCompatTextView upvoteText = ViewBindings.findChildViewById(rootView, id);
      if (upvoteText == null) {
        break missingId;
      }

      id = R.id.downvoteText;
      AppCompatTextView downvoteText = ViewBindings.findChildViewById(rootView, id);
      if (downvoteText == null) {
        break missingId;
      }

      id = R.id.scoreText;
      AppCompatTextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      // The id looked up is voteTitleText while the field is titleText, so a change to the layout
      // id must be made here; the field name does not follow it.
      id = R.id.voteTitleText;
      FontWeightTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // containerLayout and the first argument come from the same root, so the constructor
      // receives that view twice.
      return new CorePostItemVoteInfoBinding((LinearLayout) rootView, voteLayout, containerLayout,
          countLayout, upvoteText, downvoteText, scoreText, titleText, footerLayout, divider);
    }
    // For example, if voteLayout and countLayout are present but upvoteText is absent, id holds
    // R.id.upvoteText and the message names it; the remaining checks through divider never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
