/*
 * Holds typed references to the views of the fragment_user_follow_list layout, so callers read
 * fields instead of looking views up. Either inflate overload creates the view tree and hands it
 * to bind. bind is the single place that finds each child by id, wraps the included refresh
 * recycler in its own binding and builds the instance. Every field is final and set once by the
 * constructor, so a binding reflects only the tree it was made from, and a new tree needs a new
 * bind call. getRoot returns the LinearLayout that bind received.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.renvator.module_common.databinding.BaseCommonRefreshRecyclerviewBinding;

import res.R;

public final class FragmentUserFollowListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds a binding of an included layout rather than a plain view, so the views inside that
   * include are reached through its own fields.
   */
  @NonNull
  public final BaseCommonRefreshRecyclerviewBinding refreshRecycler;

  @NonNull
  public final AppCompatCheckedTextView firstCheckedText;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final ShapeLinearLayout shapeLayout;

  @NonNull
  public final AppCompatTextView firstTextView;

  @NonNull
  public final AppCompatTextView secondTextView;

  @NonNull
  public final AppCompatCheckedTextView secondCheckedText;

  @NonNull
  public static FragmentUserFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container; the
    // three-argument form is the one to use when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, while the parent is still used to
    // build layout params. Attachment happens only in the check below, and only when it is asked
    // for.
    View root = inflater.inflate(R.layout.fragment_user_follow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserFollowListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Each null check breaks out of this labeled block and skips the constructor, and id still
    // holds the id just tried, so the first missing view in lookup order is the one reported. For
    // example, if imageView and editText are both absent, the break happens at R.id.imageView and
    // editText is never searched.
    missingId: {
      id = R.id.refreshRecycler;
      View refreshRecycler = ViewBindings.findChildViewById(rootView, id);
      if (refreshRecycler == null) {
        break missingId;
      }
      // The nested bind runs here, before the later lookups, so a missing view inside the included
      // layout throws from that bind instead of producing the message below.
      BaseCommonRefreshRecyclerviewBinding _refreshRecycler = BaseCommonRefreshRecyclerviewBinding.bind(refreshRecycler);

      id = R.id.firstCheckedText;
      AppCompatCheckedTextView firstCheckedText = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckedText == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.editText;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.shapeLayout;
      ShapeLinearLayout shapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLayout == null) {
        break missingId;
      }

      id = R.id.firstTextView;
      AppCompatTextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.secondTextView;
      AppCompatTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.secondCheckedText;
      AppCompatCheckedTextView secondCheckedText = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckedText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout; only the
      // children were checked for null.
      return new FragmentUserFollowListBinding((LinearLayout) rootView, _refreshRecycler,
          firstCheckedText, imageView, contentLayout, editText, shapeLayout, firstTextView,
          secondTextView, secondCheckedText);
    }
    // getResourceName turns the saved id into its full name in the form package:id/entry, and that
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public FragmentUserFollowListBinding(@NonNull LinearLayout rootView,
      @NonNull BaseCommonRefreshRecyclerviewBinding refreshRecycler,
      @NonNull AppCompatCheckedTextView firstCheckedText, @NonNull AppCompatImageView imageView,
      @NonNull RelativeLayout contentLayout, @NonNull AppCompatEditText editText,
      @NonNull ShapeLinearLayout shapeLayout, @NonNull AppCompatTextView firstTextView,
      @NonNull AppCompatTextView secondTextView,
      @NonNull AppCompatCheckedTextView secondCheckedText) {
    this.rootView = rootView;
    this.refreshRecycler = refreshRecycler;
    this.firstCheckedText = firstCheckedText;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.editText = editText;
    this.shapeLayout = shapeLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.secondCheckedText = secondCheckedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
