/*
 * Gives typed, non-null access to the views of the activity_user_info_edit_main_page layout, whose
 * root must be a LinearLayout. Callers either call inflate, which inflates that layout, optionally
 * adds it to a parent and hands the root to bind, or call bind on a hierarchy that is already
 * inflated. bind resolves 42 child ids in a fixed order and, only when every one is found, passes
 * them with the root to the constructor, which stores them in final fields. The first id that is
 * absent aborts binding with a NullPointerException naming that id, so no partly filled object is
 * ever returned.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renvator.module_common.widget.CommonToolBar;
import com.renvator.module_common.widget.RadiusImageView;
import com.renvator.module_common.widget.textview.LineGravityTextView;

import app.res.AppResources;

/**
 * Holds one final reference per bound view, 43 in all counting the root, and exposes the root
 * through getRoot so the object can be used wherever a ViewBinding is expected.
 */
public final class ActivityUserInfoEditMainPageBinding implements ViewBinding {
  /**
   * The layout root; bind supplies the rootView it was given, cast to LinearLayout, and getRoot
   * returns this same object.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RadiusImageView avatarImage;

  @NonNull
  public final RadiusImageView secondAvatarImage;

  @NonNull
  public final RoundedImageView bannerImage;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final RoundedImageView photoImage;

  /**
   * Typed only as View, so the divider id passes binding whatever widget the layout places there;
   * separatorTop and separatorBottom work the same way.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppCompatImageView iconImage1;

  @NonNull
  public final AppCompatImageView iconImage2;

  @NonNull
  public final AppCompatImageView iconImage3;

  @NonNull
  public final AppCompatImageView iconImage4;

  @NonNull
  public final AppCompatImageView iconImage5;

  @NonNull
  public final AppCompatImageView iconImage6;

  @NonNull
  public final AppCompatImageView iconImage7;

  @NonNull
  public final AppCompatImageView iconImage8;

  @NonNull
  public final AppCompatImageView iconImage9;

  @NonNull
  public final AppCompatImageView iconImage10;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final RelativeLayout rowLayout1;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final RelativeLayout rowLayout2;

  @NonNull
  public final RelativeLayout rowLayout3;

  @NonNull
  public final RelativeLayout rowLayout4;

  @NonNull
  public final RelativeLayout rowLayout5;

  @NonNull
  public final RelativeLayout rowLayout6;

  @NonNull
  public final RelativeLayout rowLayout7;

  @NonNull
  public final RelativeLayout rowLayout8;

  @NonNull
  public final RelativeLayout rowLayout9;

  /**
   * Looked up after all nine row layouts, so a layout missing both a row and the toolbar reports
   * the row's id, not tool_bar.
   */
  @NonNull
  public final CommonToolBar toolBar;

  @NonNull
  public final TextView textLabel1;

  @NonNull
  public final TextView textLabel2;

  @NonNull
  public final TextView textLabel3;

  @NonNull
  public final TextView textLabel4;

  @NonNull
  public final TextView textLabel5;

  @NonNull
  public final TextView textLabel6;

  @NonNull
  public final TextView textLabel7;

  @NonNull
  public final TextView textLabel8;

  @NonNull
  public final TextView textLabel9;

  /**
   * Declared as LineGravityTextView, so the view under status_text must be of that class; a view
   * of another class makes bind fail with a ClassCastException rather than the missing-view
   * message.
   */
  @NonNull
  public final LineGravityTextView statusText;

  @NonNull
  public final TextView textValue1;

  /**
   * Filled from the id value_text rather than a text_value2 id; renaming value_text in this page's
   * layout makes bind fail on this field.
   */
  @NonNull
  public final TextView textValue2;

  @NonNull
  public final TextView textValue3;

  public ActivityUserInfoEditMainPageBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusImageView avatarImage, @NonNull RadiusImageView secondAvatarImage,
      @NonNull RoundedImageView bannerImage, @NonNull RoundedImageView coverImage,
      @NonNull RoundedImageView photoImage, @NonNull View divider,
      @NonNull FrameLayout frameContainer, @NonNull AppCompatImageView iconImage1,
      @NonNull AppCompatImageView iconImage2, @NonNull AppCompatImageView iconImage3,
      @NonNull AppCompatImageView iconImage4, @NonNull AppCompatImageView iconImage5,
      @NonNull AppCompatImageView iconImage6, @NonNull AppCompatImageView iconImage7,
      @NonNull AppCompatImageView iconImage8, @NonNull AppCompatImageView iconImage9,
      @NonNull AppCompatImageView iconImage10, @NonNull View separatorTop,
      @NonNull RelativeLayout rowLayout1, @NonNull View separatorBottom,
      @NonNull RelativeLayout rowLayout2, @NonNull RelativeLayout rowLayout3,
      @NonNull RelativeLayout rowLayout4, @NonNull RelativeLayout rowLayout5,
      @NonNull RelativeLayout rowLayout6, @NonNull RelativeLayout rowLayout7,
      @NonNull RelativeLayout rowLayout8, @NonNull RelativeLayout rowLayout9,
      @NonNull CommonToolBar toolBar, @NonNull TextView textLabel1, @NonNull TextView textLabel2,
      @NonNull TextView textLabel3, @NonNull TextView textLabel4, @NonNull TextView textLabel5,
      @NonNull TextView textLabel6, @NonNull TextView textLabel7, @NonNull TextView textLabel8,
      @NonNull TextView textLabel9, @NonNull LineGravityTextView statusText,
      @NonNull TextView textValue1, @NonNull TextView textValue2, @NonNull TextView textValue3) {
    // The rootView parameter becomes the rootLayout field; it is the only field whose name differs
    // from its parameter.
    this.rootLayout = rootView;
    this.avatarImage = avatarImage;
    this.secondAvatarImage = secondAvatarImage;
    this.bannerImage = bannerImage;
    this.coverImage = coverImage;
    this.photoImage = photoImage;
    this.divider = divider;
    this.frameContainer = frameContainer;
    this.iconImage1 = iconImage1;
    this.iconImage2 = iconImage2;
    this.iconImage3 = iconImage3;
    this.iconImage4 = iconImage4;
    this.iconImage5 = iconImage5;
    this.iconImage6 = iconImage6;
    this.iconImage7 = iconImage7;
    this.iconImage8 = iconImage8;
    this.iconImage9 = iconImage9;
    this.iconImage10 = iconImage10;
    this.separatorTop = separatorTop;
    this.rowLayout1 = rowLayout1;
    this.separatorBottom = separatorBottom;
    this.rowLayout2 = rowLayout2;
    this.rowLayout3 = rowLayout3;
    this.rowLayout4 = rowLayout4;
    this.rowLayout5 = rowLayout5;
    this.rowLayout6 = rowLayout6;
    this.rowLayout7 = rowLayout7;
    this.rowLayout8 = rowLayout8;
    this.rowLayout9 = rowLayout9;
    this.toolBar = toolBar;
    this.textLabel1 = textLabel1;
    this.textLabel2 = textLabel2;
    this.textLabel3 = textLabel3;
    this.textLabel4 = textLabel4;
    this.textLabel5 = textLabel5;
    this.textLabel6 = textLabel6;
    this.textLabel7 = textLabel7;
    this.textLabel8 = textLabel8;
    this.textLabel9 = textLabel9;
    this.statusText = statusText;
    this.textValue1 = textValue1;
    this.textValue2 = textValue2;
    this.textValue3 = textValue3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root with no lookup, so repeated calls yield the same LinearLayout.
    return rootLayout;
  }

  @NonNull
  public static ActivityUserInfoEditMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; with a null parent the inflater gives the root no
    // LayoutParams, so its layout_width and layout_height apply only once a container that
    // supplies params adopts it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoEditMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given: the parent is still passed so the
    // inflater builds LayoutParams of the parent's type from the root's layout attributes, and
    // attaching is left to the step below.
    View root = inflater.inflate(AppResources.Layout.activity_user_info_edit_main_page, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly; the root is added at the end of the parent's children before binding runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so a layout that lacks a required id throws here with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy holds every required id and whose own object is a
   * LinearLayout; the returned object reflects the hierarchy at this moment and does not follow
   * later changes to it.
   */
  @NonNull
  public static ActivityUserInfoEditMainPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup first writes its id into id and breaks out of this labeled block on a null
    // result, so control reaches the code after the block only on failure, with id naming the
    // first view not found; a full pass returns from inside the block.
    missingId: {
      // Lookups run in this fixed order; when several views are absent, only the earliest in this
      // sequence is reported, so reordering these steps changes which id the error names.
      id = AppResources.Id.avatar_image;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches; the result is cast to the declared type at this assignment, so a view of the
      // wrong class throws ClassCastException instead of breaking out.
      RadiusImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = AppResources.Id.second_avatar_image;
      RadiusImageView secondAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (secondAvatarImage == null) {
        break missingId;
      }

      id = AppResources.Id.banner_image;
      RoundedImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = AppResources.Id.cover_image;
      RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = AppResources.Id.photo_image;
      RoundedImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = AppResources.Id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.Id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // The ten icon views use the ids icon_image1 through icon_image10 and are checked in
      // ascending order, so a missing icon_image3 is reported even if icon_image7 is also absent.
      id = AppResources.Id.icon_image1;
      AppCompatImageView iconImage1 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage1 == null) {
        break missingId;
      }

      id = AppResources.Id.icon_image2;
      AppCompatImageView iconImage2 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage2 == null) {
        break missingId;
      }

      id = AppResources.Id.icon_image3;
      AppCompatImageView iconImage3 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage3 == null) {
        break missingId;
      }

      id = AppResources.Id.icon_image4;
      AppCompatImageView iconImage4 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage4 == null) {
        break missingId;
      }

      id = AppResources.Id.icon_image5;
      AppCompatImageView iconImage5 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage5 == null) {
        break missingId;
      }

      id = AppResources.Id.icon_image6;
      AppCompatImageView iconImage6 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage6 == null) {
        break missingId;
      }

      id = AppResources.Id.icon_image7;
      AppCompatImageView iconImage7 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage7 == null) {
        break missingId;
      }

      id = AppResources.Id.icon_image8;
      AppCompatImageView iconImage8 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage8 == null) {
        break missingId;
      }

      id = AppResources.Id.icon_image9;
      AppCompatImageView iconImage9 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage9 == null) {
        break missingId;
      }

      id = AppResources.Id.icon_image10;
      AppCompatImageView iconImage10 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage10 == null) {
        break missingId;
      }

      id = AppResources.Id.separator_top;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      // row_layout1 is checked between separator_top and separator_bottom, while rows 2 to 9 come
      // after separator_bottom; this order, not the numbering, decides which missing id is
      // reported.
      id = AppResources.Id.row_layout1;
      RelativeLayout rowLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout1 == null) {
        break missingId;
      }

      id = AppResources.Id.separator_bottom;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = AppResources.Id.row_layout2;
      RelativeLayout rowLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout2 == null) {
        break missingId;
      }

      id = AppResources.Id.row_layout3;
      RelativeLayout rowLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout3 == null) {
        break missingId;
      }

      id = AppResources.Id.row_layout4;
      RelativeLayout rowLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout4 == null) {
        break missingId;
      }

      id = AppResources.Id.row_layout5;
      RelativeLayout rowLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout5 == null) {
        break missingId;
      }

      id = AppResources.Id.row_layout6;
      RelativeLayout rowLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout6 == null) {
        break missingId;
      }

      id = AppResources.Id.row_layout7;
      RelativeLayout rowLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout7 == null) {
        break missingId;
      }

      id = AppResources.Id.row_layout8;
      RelativeLayout rowLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout8 == null) {
        break missingId;
      }

      id = AppResources.Id.row_layout9;
      RelativeLayout rowLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout9 == null) {
        break missingId;
      }

      id = AppResources.Id.tool_bar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Labels 1 to 9 are resolved next; each view must be a TextView or a subclass of it, as the
      // cast at assignment requires.
      id = AppResources.Id.text_label1;
      TextView textLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel1 == null) {
        break missingId;
      }

      id = AppResources.Id.text_label2;
      TextView textLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel2 == null) {
        break missingId;
      }

      id = AppResources.Id.text_label3;
      TextView textLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel3 == null) {
        break missingId;
      }

      id = AppResources.Id.text_label4;
      TextView textLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel4 == null) {
        break missingId;
      }

      id = AppResources.Id.text_label5;
      TextView textLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel5 == null) {
        break missingId;
      }

      id = AppResources.Id.text_label6;
      TextView textLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel6 == null) {
        break missingId;
      }

      id = AppResources.Id.text_label7;
      TextView textLabel7 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel7 == null) {
        break missingId;
      }

      id = AppResources.Id.text_label8;
      TextView textLabel8 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel8 == null) {
        break missingId;
      }

      id = AppResources.Id.text_label9;
      TextView textLabel9 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel9 == null) {
        break missingId;
      }

      id = AppResources.Id.status_text;
      LineGravityTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = AppResources.Id.text_value1;
      TextView textValue1 = ViewBindings.findChildViewById(rootView, id);
      if (textValue1 == null) {
        break missingId;
      }

      // The layout must define value_text for this step to pass; a view with a text_value2 id
      // would not satisfy it.
      id = AppResources.Id.value_text;
      TextView textValue2 = ViewBindings.findChildViewById(rootView, id);
      if (textValue2 == null) {
        break missingId;
      }

      id = AppResources.Id.text_value3;
      TextView textValue3 = ViewBindings.findChildViewById(rootView, id);
      if (textValue3 == null) {
        break missingId;
      }

      // Reached only when all 42 lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a LinearLayout, and the argument order must match the constructor's
      // parameter order exactly, since many neighbouring parameters share a type and a swap would
      // still compile.
      return new ActivityUserInfoEditMainPageBinding((LinearLayout) rootView, avatarImage,
          secondAvatarImage, bannerImage, coverImage, photoImage, divider, frameContainer,
          iconImage1, iconImage2, iconImage3, iconImage4, iconImage5, iconImage6, iconImage7,
          iconImage8, iconImage9, iconImage10, separatorTop, rowLayout1, separatorBottom, rowLayout2,
          rowLayout3, rowLayout4, rowLayout5, rowLayout6, rowLayout7, rowLayout8, rowLayout9,
          toolBar, textLabel1, textLabel2, textLabel3, textLabel4, textLabel5, textLabel6,
          textLabel7, textLabel8, textLabel9, statusText, textValue1, textValue2, textValue3);
    }
    // Runs only after a break; getResourceName turns the stored id into its full
    // package:type/entry name. For instance, if avatar_image is found but second_avatar_image is
    // not, the second break leaves id set to second_avatar_image's value and the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than a null returned, so callers of inflate and bind get a
    // result only when every view is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
