/*
 * Binds a header layout with a LinearLayout root holding action, vote and tip components, left and
 * right icons and layouts, a shape layout, a banner component, title and subtitle texts, an
 * expandable text and a body text. inflate builds the tree from
 * core_post_item_detail_header_component and passes it to bind. bind resolves all thirteen
 * children in a fixed sequence and stops at the first one that is absent. Several children are
 * custom component views, so inflating this layout also constructs those components. Any exception
 * thrown while constructing them surfaces during inflate, before bind runs.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.talvirel.module_core.post.component.CorePostDetailActionComponent;
import com.talvirel.module_core.post.component.CorePostDetailsBannerComponent2;
import com.talvirel.module_core.post.component.CoreWillActivityTipComponent;
import com.talvirel.module_core.vote.component.CorePostItemVoteComponent;
import com.renvator.module_common.widget.expandable.ExpandableTextView;
import com.renvator.module_common.widget.textview.FontWeightTextView;

import app.resources4.R;

/**
 * Gathers thirteen child views plus the root; the binding adds no behaviour of its own, so
 * connecting these components to data or to each other happens outside it.
 */
public final class CorePostItemDetailHeaderComponentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CorePostDetailActionComponent actionComponent;

  @NonNull
  public final CorePostItemVoteComponent voteComponent;

  @NonNull
  public final CoreWillActivityTipComponent tipComponent;

  @NonNull
  public final AppCompatImageView iconLeft;

  @NonNull
  public final AppCompatImageView iconRight;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final ShapeRelativeLayout shapeLayout;

  @NonNull
  public final CorePostDetailsBannerComponent2 bannerComponent;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final ExpandableTextView expandableText;

  @NonNull
  public final FontWeightTextView bodyText;

  /**
   * Takes fourteen views in field order and checks nothing; callers other than bind must pass
   * views from one inflated tree, because nothing here verifies that they belong together.
   */
  public CorePostItemDetailHeaderComponentBinding(@NonNull LinearLayout rootView,
      @NonNull CorePostDetailActionComponent actionComponent,
      @NonNull CorePostItemVoteComponent voteComponent,
      @NonNull CoreWillActivityTipComponent tipComponent, @NonNull AppCompatImageView iconLeft,
      @NonNull AppCompatImageView iconRight, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull ShapeRelativeLayout shapeLayout,
      @NonNull CorePostDetailsBannerComponent2 bannerComponent, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull ExpandableTextView expandableText,
      @NonNull FontWeightTextView bodyText) {
    this.rootView = rootView;
    this.actionComponent = actionComponent;
    this.voteComponent = voteComponent;
    this.tipComponent = tipComponent;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.shapeLayout = shapeLayout;
    this.bannerComponent = bannerComponent;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.expandableText = expandableText;
    this.bodyText = bodyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorePostItemDetailHeaderComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the header root is returned detached and without layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePostItemDetailHeaderComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent but without attaching, so the root picks up layout params from that
    // parent; when attachToParent is true, the add happens next, and a null parent there throws.
    View root = inflater.inflate(R.layout.core_post_item_detail_header_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePostItemDetailHeaderComponentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.actionComponent;
      // The generic lookup returns the found view cast to the declared type at this assignment, so
      // a view with this id but another class throws ClassCastException rather than taking the
      // missing-view path.
      CorePostDetailActionComponent actionComponent = ViewBindings.findChildViewById(rootView, id);
      if (actionComponent == null) {
        break missingId;
      }

      id = R.id.voteComponent;
      CorePostItemVoteComponent voteComponent = ViewBindings.findChildViewById(rootView, id);
      if (voteComponent == null) {
        break missingId;
      }

      id = R.id.tipComponent;
      CoreWillActivityTipComponent tipComponent = ViewBindings.findChildViewById(rootView, id);
      if (tipComponent == null) {
        break missingId;
      }

      id = R.id.iconLeft;
      AppCompatImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.iconRight;
      AppCompatImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      // The left and right layouts are looked up separately from their icons, so the icons need
      // not sit inside them for binding to succeed; each id only has to exist somewhere beneath
      // the root.
      id = R.id.leftLayout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.shapeLayout;
      ShapeRelativeLayout shapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLayout == null) {
        break missingId;
      }

      id = R.id.bannerComponent;
      CorePostDetailsBannerComponent2 bannerComponent = ViewBindings.findChildViewById(rootView, id);
      if (bannerComponent == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.expandableText;
      ExpandableTextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all thirteen children were found.
      id = R.id.bodyText;
      FontWeightTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a non-LinearLayout root passes all
      // child checks and then throws ClassCastException.
      return new CorePostItemDetailHeaderComponentBinding((LinearLayout) rootView, actionComponent,
          voteComponent, tipComponent, iconLeft, iconRight, leftLayout, rightLayout, shapeLayout,
          bannerComponent, titleText, subtitleText, expandableText, bodyText);
    }
    // Lookups run top to bottom, so a layout missing both iconLeft and bodyText reports iconLeft,
    // the earlier of the two, and the later checks never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
