/*
 * Gives typed access to the views of the vote creation page: an included title bar, a content
 * editor, a tag flexbox, media and vote choice rows, an options container and a submit text.
 * inflate builds the layout and passes its root to bind. bind looks up each child by id in order
 * and throws, naming the first one missing. The title bar is an included layout, so its field
 * holds that layout's own binding rather than a view.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.renvator.module_common.databinding.BaseCustomTitleLayoutBinding;

import app.resources4.R;

/**
 * 创建投票的页面
 */
public final class CoreActivityCreateVotePageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Wraps the included title layout; reach its inner views through this binding, and its root
   * through getRoot on it.
   */
  @NonNull
  public final BaseCustomTitleLayoutBinding baseTitle;

  @NonNull
  public final AppCompatEditText edPostContent;

  @NonNull
  public final FlexboxLayout layoutAddTag;

  @NonNull
  public final LinearLayout llChoiceMedia;

  @NonNull
  public final LinearLayout llVoteChoice;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final AppCompatTextView tvSubmit;

  public CoreActivityCreateVotePageBinding(@NonNull LinearLayout rootView,
      @NonNull BaseCustomTitleLayoutBinding baseTitle, @NonNull AppCompatEditText edPostContent,
      @NonNull FlexboxLayout layoutAddTag, @NonNull LinearLayout llChoiceMedia,
      @NonNull LinearLayout llVoteChoice, @NonNull LinearLayout optionsContainer,
      @NonNull AppCompatTextView tvSubmit) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.edPostContent = edPostContent;
    this.layoutAddTag = layoutAddTag;
    this.llChoiceMedia = llChoiceMedia;
    this.llVoteChoice = llVoteChoice;
    this.optionsContainer = optionsContainer;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreActivityCreateVotePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreActivityCreateVotePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only lends layout params; a true attachToParent then adds the
    // root, which needs a non-null parent.
    View root = inflater.inflate(R.layout2.core_activity_create_vote_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreActivityCreateVotePageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the first missing view; a missing
    // ed_post_content leaves id at R.id.ed_post_content.
    missingId: {
      id = R.id.base_title;
      View baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }
      // Binds the included layout's root found above; the nested binding is created here, before
      // the remaining views of this layout are checked.
      BaseCustomTitleLayoutBinding binding_baseTitle = BaseCustomTitleLayoutBinding.bind(baseTitle);

      id = R.id.ed_post_content;
      AppCompatEditText edPostContent = ViewBindings.findChildViewById(rootView, id);
      if (edPostContent == null) {
        break missingId;
      }

      id = R.id.layout_add_tag;
      FlexboxLayout layoutAddTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddTag == null) {
        break missingId;
      }

      id = R.id.ll_choice_media;
      LinearLayout llChoiceMedia = ViewBindings.findChildViewById(rootView, id);
      if (llChoiceMedia == null) {
        break missingId;
      }

      id = R.id.ll_vote_choice;
      LinearLayout llVoteChoice = ViewBindings.findChildViewById(rootView, id);
      if (llVoteChoice == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new CoreActivityCreateVotePageBinding((LinearLayout) rootView, binding_baseTitle,
          edPostContent, layoutAddTag, llChoiceMedia, llVoteChoice, optionsContainer, tvSubmit);
    }
    // Turns the missing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
