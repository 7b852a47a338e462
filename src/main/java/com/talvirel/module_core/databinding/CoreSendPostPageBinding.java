/*
 * Binds the views of the core_send_post_page layout to typed, final fields so callers can reach
 * them without repeated findViewById calls. Control enters through either inflate overload, which
 * inflates the layout resource and hands its root to bind, or through bind directly with a view
 * already inflated from this layout. bind looks up each child by resource ID under the root. Only
 * when every lookup succeeds does it pass them all, with the root cast to RelativeLayout, to the
 * constructor, which stores them. A failed lookup ends the sequence and raises an exception naming
 * the missing ID, so a returned binding never holds a null field.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.talvirel.module_core.post.component.CorePostMentionComponent;
import com.renvator.module_common.widget.edit.SpecialInputEditText;
import com.renvator.module_common.widget.textview.FontWeightTextView;
import com.wt.mention.edit.MentionEditText;

import app.resources4.R;

/**
 * Holds one reference per bound view and keeps no other state; every field is final, so the
 * references stay fixed after construction. Nothing here sets listeners, adapters, text or
 * visibility on any view, so all configuration falls to the code that uses the binding.
 */
public final class CoreSendPostPageBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot; bind obtains it by casting the view it was given, so the
   * layout's top element has to be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The eighteen image views actionIcon1 through actionIcon18 are declared in name order (1, then
   * 10 to 18, then 2 to 9), which differs from both the constructor's parameter order and the
   * order in which bind looks them up.
   */
  @NonNull
  public final AppCompatImageView actionIcon1;

  @NonNull
  public final AppCompatImageView actionIcon10;

  @NonNull
  public final AppCompatImageView actionIcon11;

  @NonNull
  public final AppCompatImageView actionIcon12;

  @NonNull
  public final AppCompatImageView actionIcon13;

  @NonNull
  public final AppCompatImageView actionIcon14;

  @NonNull
  public final AppCompatImageView actionIcon15;

  @NonNull
  public final AppCompatImageView actionIcon16;

  @NonNull
  public final AppCompatImageView actionIcon17;

  @NonNull
  public final AppCompatImageView actionIcon18;

  @NonNull
  public final AppCompatImageView actionIcon2;

  @NonNull
  public final AppCompatImageView actionIcon3;

  @NonNull
  public final AppCompatImageView actionIcon4;

  @NonNull
  public final AppCompatImageView actionIcon5;

  @NonNull
  public final AppCompatImageView actionIcon6;

  @NonNull
  public final AppCompatImageView actionIcon7;

  @NonNull
  public final AppCompatImageView actionIcon8;

  @NonNull
  public final AppCompatImageView actionIcon9;

  /**
   * Matched to R.id.shape_container, the first ID bind checks, so a layout lacking it is reported
   * before any other missing view.
   */
  @NonNull
  public final ShapeRelativeLayout shapeContainer;

  @NonNull
  public final CorePostMentionComponent mentionComponent;

  @NonNull
  public final LinearLayout mentionListLayout;

  @NonNull
  public final MentionEditText mentionEditText;

  @NonNull
  public final SpecialInputEditText specialInputEditText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FontWeightTextView fontTextView1;

  @NonNull
  public final FontWeightTextView fontTextView2;

  @NonNull
  public final FontWeightTextView fontTextView3;

  @NonNull
  public final FontWeightTextView fontTextView4;

  @NonNull
  public final FrameLayout frameContainer2;

  @NonNull
  public final LinearLayout linearLayout11;

  /**
   * rowLayout1 through rowLayout8 are looked up one after another, but shapeRowLayout sits between
   * rowLayout8 and rowLayout9 in bind and in the constructor, and rowLayout10 comes much later,
   * after shapeRelativeLayout3.
   */
  @NonNull
  public final LinearLayout rowLayout1;

  @NonNull
  public final LinearLayout rowLayout10;

  @NonNull
  public final LinearLayout rowLayout2;

  @NonNull
  public final LinearLayout rowLayout3;

  @NonNull
  public final LinearLayout rowLayout4;

  @NonNull
  public final LinearLayout rowLayout5;

  @NonNull
  public final LinearLayout rowLayout6;

  @NonNull
  public final LinearLayout rowLayout7;

  @NonNull
  public final LinearLayout rowLayout8;

  @NonNull
  public final LinearLayout rowLayout9;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Declared as a plain TextView, unlike the AppCompatTextView and FontWeightTextView fields, so
   * only TextView members are reachable through it without a cast.
   */
  @NonNull
  public final TextView plainTextView;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final ShapeRelativeLayout shapeContainer2;

  @NonNull
  public final ShapeLinearLayout shapeLinearLayout2;

  @NonNull
  public final ShapeRelativeLayout shapeRelativeLayout2;

  @NonNull
  public final ShapeRelativeLayout shapeRelativeLayout3;

  @NonNull
  public final ShapeRelativeLayout shapeRelativeLayout4;

  @NonNull
  public final ShapeRelativeLayout shapeRelativeLayout5;

  @NonNull
  public final ShapeRelativeLayout shapeRelativeLayout6;

  @NonNull
  public final ShapeLinearLayout shapeRowLayout;

  @NonNull
  public final ShapeTextView shapeTextView;

  @NonNull
  public final SwitchCompat switchCompat1;

  @NonNull
  public final SwitchCompat switchCompat2;

  @NonNull
  public final SwitchCompat switchCompat3;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView10;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final AppCompatTextView textView6;

  @NonNull
  public final AppCompatTextView textView7;

  @NonNull
  public final AppCompatTextView textView8;

  @NonNull
  public final AppCompatTextView textView9;

  /**
   * Stores each argument in the field of the same name and does nothing else, so no null checks
   * happen here; bind is the path that guarantees non-null values. Arguments are positional and
   * many share a type, for example eighteen AppCompatImageView parameters in a row, so swapping
   * two of them in a call still compiles and silently binds the wrong view. The parameter order
   * here must match the call at the end of bind.
   */
  public CoreSendPostPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeRelativeLayout shapeContainer,
      @NonNull CorePostMentionComponent mentionComponent, @NonNull LinearLayout mentionListLayout,
      @NonNull MentionEditText mentionEditText, @NonNull SpecialInputEditText specialInputEditText,
      @NonNull FrameLayout frameContainer,
      @NonNull AppCompatImageView actionIcon1, @NonNull AppCompatImageView actionIcon2,
      @NonNull AppCompatImageView actionIcon3, @NonNull AppCompatImageView actionIcon4,
      @NonNull AppCompatImageView actionIcon5, @NonNull AppCompatImageView actionIcon6,
      @NonNull AppCompatImageView actionIcon7, @NonNull AppCompatImageView actionIcon8,
      @NonNull AppCompatImageView actionIcon9, @NonNull AppCompatImageView actionIcon10,
      @NonNull AppCompatImageView actionIcon11, @NonNull AppCompatImageView actionIcon12,
      @NonNull AppCompatImageView actionIcon13, @NonNull AppCompatImageView actionIcon14,
      @NonNull AppCompatImageView actionIcon15, @NonNull AppCompatImageView actionIcon16,
      @NonNull AppCompatImageView actionIcon17, @NonNull AppCompatImageView actionIcon18,
      @NonNull LinearLayout rowLayout1, @NonNull LinearLayout rowLayout2,
      @NonNull LinearLayout rowLayout3, @NonNull LinearLayout rowLayout4,
      @NonNull LinearLayout rowLayout5, @NonNull LinearLayout rowLayout6,
      @NonNull LinearLayout rowLayout7, @NonNull LinearLayout rowLayout8,
      @NonNull ShapeLinearLayout shapeRowLayout, @NonNull LinearLayout rowLayout9,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull ShapeRelativeLayout shapeContainer2, @NonNull FrameLayout frameContainer2,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout2,
      @NonNull RelativeLayout relativeLayout3, @NonNull ShapeRelativeLayout shapeRelativeLayout2,
      @NonNull RelativeLayout relativeLayout4, @NonNull ShapeLinearLayout shapeLinearLayout2,
      @NonNull ShapeRelativeLayout shapeRelativeLayout3, @NonNull LinearLayout rowLayout10,
      @NonNull ShapeRelativeLayout shapeRelativeLayout4,
      @NonNull ShapeRelativeLayout shapeRelativeLayout5,
      @NonNull ShapeRelativeLayout shapeRelativeLayout6, @NonNull NestedScrollView scrollView,
      @NonNull SwitchCompat switchCompat1, @NonNull SwitchCompat switchCompat2,
      @NonNull SwitchCompat switchCompat3, @NonNull LinearLayout linearLayout11,
      @NonNull AppCompatTextView textView1, @NonNull FontWeightTextView fontTextView1,
      @NonNull AppCompatTextView textView2, @NonNull FontWeightTextView fontTextView2,
      @NonNull TextView plainTextView, @NonNull AppCompatTextView textView3,
      @NonNull AppCompatTextView textView4, @NonNull AppCompatTextView textView5,
      @NonNull AppCompatTextView textView6, @NonNull AppCompatTextView textView7,
      @NonNull AppCompatTextView textView8, @NonNull AppCompatTextView textView9,
      @NonNull FontWeightTextView fontTextView3, @NonNull FontWeightTextView fontTextView4,
      @NonNull ShapeTextView shapeTextView, @NonNull AppCompatTextView textView10) {
    // Assignments follow field-name order rather than parameter order; each is independent, so
    // reordering them changes nothing.
    this.rootView = rootView;
    this.actionIcon1 = actionIcon1;
    this.actionIcon10 = actionIcon10;
    this.actionIcon11 = actionIcon11;
    this.actionIcon12 = actionIcon12;
    this.actionIcon13 = actionIcon13;
    this.actionIcon14 = actionIcon14;
    this.actionIcon15 = actionIcon15;
    this.actionIcon16 = actionIcon16;
    this.actionIcon17 = actionIcon17;
    this.actionIcon18 = actionIcon18;
    this.actionIcon2 = actionIcon2;
    this.actionIcon3 = actionIcon3;
    this.actionIcon4 = actionIcon4;
    this.actionIcon5 = actionIcon5;
    this.actionIcon6 = actionIcon6;
    this.actionIcon7 = actionIcon7;
    this.actionIcon8 = actionIcon8;
    this.actionIcon9 = actionIcon9;
    this.shapeContainer = shapeContainer;
    this.mentionComponent = mentionComponent;
    this.mentionListLayout = mentionListLayout;
    this.mentionEditText = mentionEditText;
    this.specialInputEditText = specialInputEditText;
    this.frameContainer = frameContainer;
    this.progressBar = progressBar;
    this.fontTextView1 = fontTextView1;
    this.fontTextView2 = fontTextView2;
    this.fontTextView3 = fontTextView3;
    this.fontTextView4 = fontTextView4;
    this.frameContainer2 = frameContainer2;
    this.linearLayout11 = linearLayout11;
    this.rowLayout1 = rowLayout1;
    this.rowLayout10 = rowLayout10;
    this.rowLayout2 = rowLayout2;
    this.rowLayout3 = rowLayout3;
    this.rowLayout4 = rowLayout4;
    this.rowLayout5 = rowLayout5;
    this.rowLayout6 = rowLayout6;
    this.rowLayout7 = rowLayout7;
    this.rowLayout8 = rowLayout8;
    this.rowLayout9 = rowLayout9;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.plainTextView = plainTextView;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayout4 = relativeLayout4;
    this.shapeContainer2 = shapeContainer2;
    this.shapeLinearLayout2 = shapeLinearLayout2;
    this.shapeRelativeLayout2 = shapeRelativeLayout2;
    this.shapeRelativeLayout3 = shapeRelativeLayout3;
    this.shapeRelativeLayout4 = shapeRelativeLayout4;
    this.shapeRelativeLayout5 = shapeRelativeLayout5;
    this.shapeRelativeLayout6 = shapeRelativeLayout6;
    this.shapeRowLayout = shapeRowLayout;
    this.shapeTextView = shapeTextView;
    this.switchCompat1 = switchCompat1;
    this.switchCompat2 = switchCompat2;
    this.switchCompat3 = switchCompat3;
    this.textView1 = textView1;
    this.textView10 = textView10;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers get the root's
   * concrete type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * For a root that is not placed in any parent yet. With no parent, the inflater has nothing to
   * build LayoutParams from, so the root's own layout size attributes are not applied until it is
   * added to a container.
   */
  @NonNull
  public static CoreSendPostPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false together, so the attach branch of the other overload is never taken on
    // this path.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the code calls
   * parent.addView on it directly.
   */
  @NonNull
  public static CoreSendPostPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asked for it. With
    // attachToRoot true, LayoutInflater.inflate returns the parent instead of the new view, and
    // bind needs the layout's own root. Passing parent still lets the inflater build LayoutParams
    // of the parent's type from the root's layout attributes.
    View root = inflater.inflate(R.layout.core_send_post_page, parent, false);
    // Attaching by hand after inflation gives the same placement as attaching inside inflate while
    // keeping root pointing at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so on the attaching path a missing child throws only after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, not only ones coming from inflate. Throws
   * NullPointerException if a required child is absent, and ClassCastException if rootView is not
   * a RelativeLayout or a child has an unexpected class.
   */
  @NonNull
  public static CoreSendPostPageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view so its ID can be named in the exception.
    int id;
    // Labeled block: each break jumps past the return to the code after the block, leaving id set
    // to the ID whose lookup just failed. Finishing the block always returns, so the lines after
    // it run only after a break.
    missingId: {
      // id is assigned before each lookup instead of passing the constant inline, so after a break
      // it still holds the failing ID for the message.
      id = R.id.shape_container;
      // findChildViewById is generic, so its result is cast to the declared local type at this
      // assignment. A view with this ID but another class throws ClassCastException here instead
      // of being reported as missing. The search covers the children of rootView and their
      // descendants, not rootView itself, and yields null when rootView is not a ViewGroup.
      ShapeRelativeLayout shapeContainer = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view under the root carries this ID. Breaking here skips all later
      // lookups, so when several views are absent only the first one in this order is reported.
      if (shapeContainer == null) {
        break missingId;
      }

      // Worked case: if shape_container is found but mention_component is not, id now equals
      // R.id.mention_component. The break then lands after the block, and the exception message
      // names mention_component's resource name.
      id = R.id.mention_component;
      CorePostMentionComponent mentionComponent = ViewBindings.findChildViewById(rootView, id);
      if (mentionComponent == null) {
        break missingId;
      }

      id = R.id.mention_list_layout;
      LinearLayout mentionListLayout = ViewBindings.findChildViewById(rootView, id);
      if (mentionListLayout == null) {
        break missingId;
      }

      id = R.id.mention_edit_text;
      MentionEditText mentionEditText = ViewBindings.findChildViewById(rootView, id);
      if (mentionEditText == null) {
        break missingId;
      }

      id = R.id.special_input_edit_text;
      SpecialInputEditText specialInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (specialInputEditText == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // The image lookups run in numeric order 1 to 18, unlike the field declarations.
      id = R.id.action_icon_1;
      AppCompatImageView actionIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon1 == null) {
        break missingId;
      }

      id = R.id.action_icon_2;
      AppCompatImageView actionIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon2 == null) {
        break missingId;
      }

      id = R.id.action_icon_3;
      AppCompatImageView actionIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon3 == null) {
        break missingId;
      }

      id = R.id.action_icon_4;
      AppCompatImageView actionIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon4 == null) {
        break missingId;
      }

      id = R.id.action_icon_5;
      AppCompatImageView actionIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon5 == null) {
        break missingId;
      }

      id = R.id.action_icon_6;
      AppCompatImageView actionIcon6 = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon6 == null) {
        break missingId;
      }

      id = R.id.action_icon_7;
      AppCompatImageView actionIcon7 = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon7 == null) {
        break missingId;
      }

      id = R.id.action_icon_8;
      AppCompatImageView actionIcon8 = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon8 == null) {
        break missingId;
      }

      id = R.id.action_icon_9;
      AppCompatImageView actionIcon9 = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon9 == null) {
        break missingId;
      }

      id = R.id.action_icon_10;
      AppCompatImageView actionIcon10 = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon10 == null) {
        break missingId;
      }

      id = R.id.action_icon_11;
      AppCompatImageView actionIcon11 = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon11 == null) {
        break missingId;
      }

      id = R.id.action_icon_12;
      AppCompatImageView actionIcon12 = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon12 == null) {
        break missingId;
      }

      id = R.id.action_icon_13;
      AppCompatImageView actionIcon13 = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon13 == null) {
        break missingId;
      }

      id = R.id.action_icon_14;
      AppCompatImageView actionIcon14 = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon14 == null) {
        break missingId;
      }

      id = R.id.action_icon_15;
      AppCompatImageView actionIcon15 = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon15 == null) {
        break missingId;
      }

      id = R.id.action_icon_16;
      AppCompatImageView actionIcon16 = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon16 == null) {
        break missingId;
      }

      id = R.id.action_icon_17;
      AppCompatImageView actionIcon17 = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon17 == null) {
        break missingId;
      }

      id = R.id.action_icon_18;
      AppCompatImageView actionIcon18 = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon18 == null) {
        break missingId;
      }

      id = R.id.row_layout_1;
      LinearLayout rowLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout1 == null) {
        break missingId;
      }

      id = R.id.row_layout_2;
      LinearLayout rowLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout2 == null) {
        break missingId;
      }

      id = R.id.row_layout_3;
      LinearLayout rowLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout3 == null) {
        break missingId;
      }

      id = R.id.row_layout_4;
      LinearLayout rowLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout4 == null) {
        break missingId;
      }

      id = R.id.row_layout_5;
      LinearLayout rowLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout5 == null) {
        break missingId;
      }

      id = R.id.row_layout_6;
      LinearLayout rowLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout6 == null) {
        break missingId;
      }

      id = R.id.row_layout_7;
      LinearLayout rowLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout7 == null) {
        break missingId;
      }

      id = R.id.row_layout_8;
      LinearLayout rowLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout8 == null) {
        break missingId;
      }

      // shapeRowLayout is a ShapeLinearLayout checked between rowLayout8 and rowLayout9. Moving
      // this lookup only changes which ID is reported when both are missing.
      id = R.id.shape_row_layout;
      ShapeLinearLayout shapeRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeRowLayout == null) {
        break missingId;
      }

      id = R.id.row_layout_9;
      LinearLayout rowLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout9 == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reordering lookups anywhere in this block affects only which missing ID is named first.
      // The constructor call below takes the locals by name, so it is unaffected as long as its
      // own argument order stays intact.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shape_container_2;
      ShapeRelativeLayout shapeContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (shapeContainer2 == null) {
        break missingId;
      }

      id = R.id.frame_container_2;
      FrameLayout frameContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer2 == null) {
        break missingId;
      }

      id = R.id.relative_layout_1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.relative_layout_2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.relative_layout_3;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.shape_relative_layout_2;
      ShapeRelativeLayout shapeRelativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (shapeRelativeLayout2 == null) {
        break missingId;
      }

      id = R.id.relative_layout_4;
      RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      id = R.id.shape_linear_layout_2;
      ShapeLinearLayout shapeLinearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (shapeLinearLayout2 == null) {
        break missingId;
      }

      id = R.id.shape_relative_layout_3;
      ShapeRelativeLayout shapeRelativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (shapeRelativeLayout3 == null) {
        break missingId;
      }

      id = R.id.row_layout_10;
      LinearLayout rowLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout10 == null) {
        break missingId;
      }

      id = R.id.shape_relative_layout_4;
      ShapeRelativeLayout shapeRelativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (shapeRelativeLayout4 == null) {
        break missingId;
      }

      id = R.id.shape_relative_layout_5;
      ShapeRelativeLayout shapeRelativeLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (shapeRelativeLayout5 == null) {
        break missingId;
      }

      id = R.id.shape_relative_layout_6;
      ShapeRelativeLayout shapeRelativeLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (shapeRelativeLayout6 == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switch_compat_1;
      SwitchCompat switchCompat1 = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat1 == null) {
        break missingId;
      }

      id = R.id.switch_compat_2;
      SwitchCompat switchCompat2 = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat2 == null) {
        break missingId;
      }

      id = R.id.switch_compat_3;
      SwitchCompat switchCompat3 = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat3 == null) {
        break missingId;
      }

      id = R.id.linear_layout_11;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.text_view_1;
      AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.font_text_view_1;
      FontWeightTextView fontTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (fontTextView1 == null) {
        break missingId;
      }

      id = R.id.text_view_2;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.font_text_view_2;
      FontWeightTextView fontTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (fontTextView2 == null) {
        break missingId;
      }

      // Looked up as TextView, so any TextView subclass with this ID passes the cast.
      id = R.id.plain_text_view;
      TextView plainTextView = ViewBindings.findChildViewById(rootView, id);
      if (plainTextView == null) {
        break missingId;
      }

      id = R.id.text_view_3;
      AppCompatTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.text_view_4;
      AppCompatTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.text_view_5;
      AppCompatTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.text_view_6;
      AppCompatTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.text_view_7;
      AppCompatTextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.text_view_8;
      AppCompatTextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.text_view_9;
      AppCompatTextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.font_text_view_3;
      FontWeightTextView fontTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (fontTextView3 == null) {
        break missingId;
      }

      id = R.id.font_text_view_4;
      FontWeightTextView fontTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (fontTextView4 == null) {
        break missingId;
      }

      id = R.id.shape_text_view;
      ShapeTextView shapeTextView = ViewBindings.findChildViewById(rootView, id);
      if (shapeTextView == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every ID was found.
      id = R.id.text_view_10;
      AppCompatTextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      // Every local is definitely assigned and non-null at this point. No earlier test checks the
      // type of rootView, so a root of another type fails here with ClassCastException only after
      // all child lookups have succeeded. The argument list must follow the constructor's
      // parameter order exactly.
      return new CoreSendPostPageBinding((RelativeLayout) rootView, shapeContainer,
          mentionComponent, mentionListLayout, mentionEditText, specialInputEditText,
          frameContainer, actionIcon1, actionIcon2, actionIcon3, actionIcon4, actionIcon5,
          actionIcon6, actionIcon7, actionIcon8, actionIcon9, actionIcon10, actionIcon11,
          actionIcon12, actionIcon13, actionIcon14, actionIcon15, actionIcon16, actionIcon17,
          actionIcon18, rowLayout1, rowLayout2, rowLayout3, rowLayout4, rowLayout5, rowLayout6,
          rowLayout7, rowLayout8, shapeRowLayout, rowLayout9, progressBar, recyclerView,
          shapeContainer2, frameContainer2, relativeLayout1, relativeLayout2, relativeLayout3,
          shapeRelativeLayout2, relativeLayout4, shapeLinearLayout2, shapeRelativeLayout3,
          rowLayout10, shapeRelativeLayout4, shapeRelativeLayout5, shapeRelativeLayout6,
          scrollView, switchCompat1, switchCompat2, switchCompat3, linearLayout11, textView1,
          fontTextView1, textView2, fontTextView2, plainTextView, textView3, textView4, textView5,
          textView6, textView7, textView8, textView9, fontTextView3, fontTextView4, shapeTextView,
          textView10);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry form, so the message shows the readable ID rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, whose message is the fixed prefix joined
    // to that resource name with String.concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
