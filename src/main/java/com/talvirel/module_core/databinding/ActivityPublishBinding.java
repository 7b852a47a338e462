/*
 * Inflates or wraps one screen layout and looks up each of its required child views by resource
 * id, keeping a final reference to each so callers can reach them directly. Both inflate overloads
 * end in bind, which runs the lookups in a fixed order and passes every result to the constructor
 * in that same order. The first lookup that finds nothing stops the process and throws with that
 * id's resource name, so a binding object exists only when every listed view was found. Instances
 * hold no other state, and the root must be a RelativeLayout.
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
 * Each public field is final and set once by the constructor, so a binding never changes which
 * views it points to. A layout change needs a new binding from inflate or bind.
 */
public final class ActivityPublishBinding implements ViewBinding {
  /**
   * The top of the layout, handed out by getRoot. bind casts the view it is given to
   * RelativeLayout, so this layout's root element must be of that class or binding fails with
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ShapeRelativeLayout shapeRelativeLayout1;

  /**
   * Looked up like the plain widgets. If the view under this id is of a different class, the typed
   * assignment in bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CorePostMentionComponent mentionComponent;

  @NonNull
  public final LinearLayout linearLayout1;

  /**
   * Two edit fields of different classes are held side by side here, and bind requires both to be
   * present.
   */
  @NonNull
  public final MentionEditText mentionEditText;

  @NonNull
  public final SpecialInputEditText specialInputEditText;

  @NonNull
  public final FrameLayout frameLayout1;

  /**
   * First of fifteen AppCompatImageView fields. bind looks them up in number order, so a missing
   * later one is reported only after the earlier ones were found.
   */
  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final AppCompatImageView imageView5;

  @NonNull
  public final AppCompatImageView imageView6;

  @NonNull
  public final AppCompatImageView imageView7;

  @NonNull
  public final AppCompatImageView imageView8;

  @NonNull
  public final AppCompatImageView imageView9;

  @NonNull
  public final AppCompatImageView imageView10;

  @NonNull
  public final AppCompatImageView imageView11;

  @NonNull
  public final AppCompatImageView imageView12;

  @NonNull
  public final AppCompatImageView imageView13;

  @NonNull
  public final AppCompatImageView imageView14;

  @NonNull
  public final AppCompatImageView imageView15;

  /**
   * The LinearLayout fields are numbered in lookup order, not in any order shown by their place on
   * screen.
   */
  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayout7;

  /**
   * A shape-library layout with its own field, separate from the numbered plain LinearLayout
   * fields.
   */
  @NonNull
  public final ShapeLinearLayout shapeLinearLayout1;

  @NonNull
  public final LinearLayout linearLayout8;

  /**
   * The binding holds only the reference; it sets no progress, visibility, adapter or layout
   * manager on this view or the list below.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * A RecyclerView found here has whatever adapter the layout gave it, which is usually none until
   * a caller sets one.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeRelativeLayout shapeRelativeLayout2;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final ShapeLinearLayout shapeLinearLayout2;

  @NonNull
  public final ShapeRelativeLayout shapeRelativeLayout3;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final ShapeRelativeLayout shapeRelativeLayout4;

  @NonNull
  public final ShapeRelativeLayout shapeRelativeLayout5;

  @NonNull
  public final ShapeRelativeLayout shapeRelativeLayout6;

  @NonNull
  public final ShapeRelativeLayout shapeRelativeLayout7;

  /**
   * Looked up by id like any other child, so the views inside it are found through the same search
   * from the root.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The binding adds no listeners and reads no checked state from either switch; callers own that
   * wiring.
   */
  @NonNull
  public final SwitchCompat switchCompat1;

  @NonNull
  public final SwitchCompat switchCompat2;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final FontWeightTextView fontWeightTextView1;

  /**
   * Typed as a plain TextView, unlike the AppCompatTextView fields around it, so code that casts
   * it to AppCompatTextView would throw.
   */
  @NonNull
  public final TextView textView3;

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

  @NonNull
  public final AppCompatTextView textView10;

  @NonNull
  public final FontWeightTextView fontWeightTextView2;

  /**
   * The only ShapeTextView field; like the others it must be present or bind throws.
   */
  @NonNull
  public final ShapeTextView shapeTextView;

  /**
   * Last field and last lookup in bind, so if it is missing, every other view was already found.
   */
  @NonNull
  public final AppCompatTextView textView11;

  /**
   * Takes each view in the exact order of the fields and stores it unchanged, with no null checks
   * beyond the annotations. Arguments are positional, so swapping two of the same type would still
   * compile but bind each field to the wrong view. bind is the shown caller that keeps this order.
   */
  public ActivityPublishBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeRelativeLayout shapeRelativeLayout1, @NonNull CorePostMentionComponent mentionComponent,
      @NonNull LinearLayout linearLayout1, @NonNull MentionEditText mentionEditText,
      @NonNull SpecialInputEditText specialInputEditText,
      @NonNull FrameLayout frameLayout1, @NonNull AppCompatImageView imageView1, @NonNull AppCompatImageView imageView2,
      @NonNull AppCompatImageView imageView3, @NonNull AppCompatImageView imageView4,
      @NonNull AppCompatImageView imageView5, @NonNull AppCompatImageView imageView6,
      @NonNull AppCompatImageView imageView7, @NonNull AppCompatImageView imageView8,
      @NonNull AppCompatImageView imageView9, @NonNull AppCompatImageView imageView10,
      @NonNull AppCompatImageView imageView11, @NonNull AppCompatImageView imageView12,
      @NonNull AppCompatImageView imageView13, @NonNull AppCompatImageView imageView14,
      @NonNull AppCompatImageView imageView15,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayout7,
      @NonNull ShapeLinearLayout shapeLinearLayout1, @NonNull LinearLayout linearLayout8,
      @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull ShapeRelativeLayout shapeRelativeLayout2,
      @NonNull FrameLayout frameLayout2,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout2,
      @NonNull ShapeLinearLayout shapeLinearLayout2,
      @NonNull ShapeRelativeLayout shapeRelativeLayout3, @NonNull LinearLayout linearLayout9,
      @NonNull ShapeRelativeLayout shapeRelativeLayout4,
      @NonNull ShapeRelativeLayout shapeRelativeLayout5, @NonNull ShapeRelativeLayout shapeRelativeLayout6,
      @NonNull ShapeRelativeLayout shapeRelativeLayout7, @NonNull NestedScrollView scrollView,
      @NonNull SwitchCompat switchCompat1,
      @NonNull SwitchCompat switchCompat2, @NonNull LinearLayout linearLayout10, @NonNull AppCompatTextView textView1,
      @NonNull AppCompatTextView textView2, @NonNull FontWeightTextView fontWeightTextView1,
      @NonNull TextView textView3,
      @NonNull AppCompatTextView textView4, @NonNull AppCompatTextView textView5,
      @NonNull AppCompatTextView textView6,
      @NonNull AppCompatTextView textView7, @NonNull AppCompatTextView textView8,
      @NonNull AppCompatTextView textView9, @NonNull AppCompatTextView textView10,
      @NonNull FontWeightTextView fontWeightTextView2, @NonNull ShapeTextView shapeTextView,
      @NonNull AppCompatTextView textView11) {
    // Stored as given; getRoot returns this same object rather than looking it up again.
    this.rootView = rootView;
    this.shapeRelativeLayout1 = shapeRelativeLayout1;
    this.mentionComponent = mentionComponent;
    this.linearLayout1 = linearLayout1;
    this.mentionEditText = mentionEditText;
    this.specialInputEditText = specialInputEditText;
    this.frameLayout1 = frameLayout1;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.shapeLinearLayout1 = shapeLinearLayout1;
    this.linearLayout8 = linearLayout8;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.shapeRelativeLayout2 = shapeRelativeLayout2;
    this.frameLayout2 = frameLayout2;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.shapeLinearLayout2 = shapeLinearLayout2;
    this.shapeRelativeLayout3 = shapeRelativeLayout3;
    this.linearLayout9 = linearLayout9;
    this.shapeRelativeLayout4 = shapeRelativeLayout4;
    this.shapeRelativeLayout5 = shapeRelativeLayout5;
    this.shapeRelativeLayout6 = shapeRelativeLayout6;
    this.shapeRelativeLayout7 = shapeRelativeLayout7;
    this.scrollView = scrollView;
    this.switchCompat1 = switchCompat1;
    this.switchCompat2 = switchCompat2;
    this.linearLayout10 = linearLayout10;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.fontWeightTextView1 = fontWeightTextView1;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.fontWeightTextView2 = fontWeightTextView2;
    this.shapeTextView = shapeTextView;
    this.textView11 = textView11;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to RelativeLayout, so callers get the
   * root's real class without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Layout parameters declared on the root element are then not resolved
   * against any container, and the caller attaches the result itself, for example through
   * setContentView.
   */
  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so both overloads share one inflate-and-bind
    // path.
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout parameters for the root. attachToParent decides
   * whether the new root is added to it.
   */
  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so it returns the layout's own root rather than the
    // parent, which bind needs to cast to RelativeLayout.
    View root = inflater.inflate(R.Layout.activityPublish, parent, false);
    // Adding the view by hand keeps the returned root the same in both cases. A true flag needs a
    // non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind, so a layout missing a required view fails here, right after
    // inflation.
    return bind(root);
  }

  /**
   * Expects the root of this same layout, whether new from inflate or already on screen. Views are
   * searched below this root, and the root itself is the cast target.
   */
  @NonNull
  public static ActivityPublishBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null, for the error message.
    int id;
    // Any break leaves this block before the return, so the only way past it is the throw below.
    // Reaching the return means every lookup succeeded.
    missingId: {
      // Each step sets id first and then searches, so id always names the lookup in progress. For
      // example, if shapeRelativeLayout1 is found but mentionComponent is not, the break happens
      // with id set to R.Id.mentionComponent, and that name appears in the exception.
      id = R.Id.shapeRelativeLayout1;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing has the id.
      ShapeRelativeLayout shapeRelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (shapeRelativeLayout1 == null) {
        break missingId;
      }

      id = R.Id.mentionComponent;
      CorePostMentionComponent mentionComponent = ViewBindings.findChildViewById(rootView, id);
      if (mentionComponent == null) {
        break missingId;
      }

      id = R.Id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.Id.mentionEditText;
      MentionEditText mentionEditText = ViewBindings.findChildViewById(rootView, id);
      if (mentionEditText == null) {
        break missingId;
      }

      id = R.Id.specialInputEditText;
      SpecialInputEditText specialInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (specialInputEditText == null) {
        break missingId;
      }

      id = R.Id.frameLayout1;
      FrameLayout frameLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout1 == null) {
        break missingId;
      }

      // The fifteen image lookups follow one after another. The first one that is absent ends the
      // search, and any later gaps go unreported until it is fixed.
      id = R.Id.imageView1;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.Id.imageView2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.Id.imageView3;
      AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.Id.imageView4;
      AppCompatImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.Id.imageView5;
      AppCompatImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.Id.imageView6;
      AppCompatImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.Id.imageView7;
      AppCompatImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.Id.imageView8;
      AppCompatImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.Id.imageView9;
      AppCompatImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.Id.imageView10;
      AppCompatImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.Id.imageView11;
      AppCompatImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.Id.imageView12;
      AppCompatImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.Id.imageView13;
      AppCompatImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.Id.imageView14;
      AppCompatImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.Id.imageView15;
      AppCompatImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      // From here on the same pattern covers the numbered and shape layouts, interleaved in field
      // order rather than grouped by type.
      id = R.Id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.Id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.Id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.Id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.Id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.Id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.Id.shapeLinearLayout1;
      ShapeLinearLayout shapeLinearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (shapeLinearLayout1 == null) {
        break missingId;
      }

      id = R.Id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      // A missing progress bar or list fails binding the same way as any layout container; no view
      // here is optional.
      id = R.Id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.Id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.Id.shapeRelativeLayout2;
      ShapeRelativeLayout shapeRelativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (shapeRelativeLayout2 == null) {
        break missingId;
      }

      id = R.Id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.Id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.Id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.Id.shapeLinearLayout2;
      ShapeLinearLayout shapeLinearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (shapeLinearLayout2 == null) {
        break missingId;
      }

      id = R.Id.shapeRelativeLayout3;
      ShapeRelativeLayout shapeRelativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (shapeRelativeLayout3 == null) {
        break missingId;
      }

      id = R.Id.linearLayout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.Id.shapeRelativeLayout4;
      ShapeRelativeLayout shapeRelativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (shapeRelativeLayout4 == null) {
        break missingId;
      }

      id = R.Id.shapeRelativeLayout5;
      ShapeRelativeLayout shapeRelativeLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (shapeRelativeLayout5 == null) {
        break missingId;
      }

      id = R.Id.shapeRelativeLayout6;
      ShapeRelativeLayout shapeRelativeLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (shapeRelativeLayout6 == null) {
        break missingId;
      }

      id = R.Id.shapeRelativeLayout7;
      ShapeRelativeLayout shapeRelativeLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (shapeRelativeLayout7 == null) {
        break missingId;
      }

      // Found by id anywhere under the root, so it makes no difference whether these later views
      // sit inside the scroll view or beside it.
      id = R.Id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.Id.switchCompat1;
      SwitchCompat switchCompat1 = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat1 == null) {
        break missingId;
      }

      id = R.Id.switchCompat2;
      SwitchCompat switchCompat2 = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat2 == null) {
        break missingId;
      }

      id = R.Id.linearLayout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.Id.textView1;
      AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.Id.textView2;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.Id.fontWeightTextView1;
      FontWeightTextView fontWeightTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (fontWeightTextView1 == null) {
        break missingId;
      }

      // This lookup assigns to a TextView, so any TextView subclass under this id passes, while
      // the AppCompatTextView lookups around it need that class or a subclass.
      id = R.Id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.Id.textView4;
      AppCompatTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.Id.textView5;
      AppCompatTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.Id.textView6;
      AppCompatTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.Id.textView7;
      AppCompatTextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.Id.textView8;
      AppCompatTextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.Id.textView9;
      AppCompatTextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.Id.textView10;
      AppCompatTextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.Id.fontWeightTextView2;
      FontWeightTextView fontWeightTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (fontWeightTextView2 == null) {
        break missingId;
      }

      id = R.Id.shapeTextView;
      ShapeTextView shapeTextView = ViewBindings.findChildViewById(rootView, id);
      if (shapeTextView == null) {
        break missingId;
      }

      // Final lookup. After it, every local is known to be non-null, which the @NonNull
      // constructor parameters rely on.
      id = R.Id.textView11;
      AppCompatTextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      // The cast turns the View parameter into the RelativeLayout the root field needs. Arguments
      // repeat the constructor's parameter order exactly, from shapeRelativeLayout1 through
      // textView11.
      return new ActivityPublishBinding((RelativeLayout) rootView, shapeRelativeLayout1, mentionComponent,
          linearLayout1, mentionEditText, specialInputEditText, frameLayout1, imageView1, imageView2, imageView3,
          imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, imageView10, imageView11,
          imageView12, imageView13, imageView14, imageView15, linearLayout2, linearLayout3, linearLayout4,
          linearLayout5, linearLayout6, linearLayout7, shapeLinearLayout1, linearLayout8, progressBar,
          recyclerView, shapeRelativeLayout2, frameLayout2, relativeLayout1, relativeLayout2,
          shapeLinearLayout2, shapeRelativeLayout3, linearLayout9, shapeRelativeLayout4, shapeRelativeLayout5,
          shapeRelativeLayout6, shapeRelativeLayout7, scrollView, switchCompat1, switchCompat2, linearLayout10,
          textView1, textView2, fontWeightTextView1, textView3, textView4, textView5, textView6, textView7,
          textView8, textView9, textView10, fontWeightTextView2, shapeTextView, textView11);
    }
    // Reached only through a break, so id is the first lookup that failed in order.
    // getResourceName gives the full name in package:type/entry form, which is clearer in logs
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException names the missing view at binding time instead of letting a null
    // field fail later at some unrelated call site.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
