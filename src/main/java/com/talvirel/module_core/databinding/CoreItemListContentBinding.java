/*
 * Binds the views of the core_item_list_content layout to typed fields so callers can use them
 * without calling findViewById themselves. Either inflate overload inflates the layout and passes
 * its root to bind. bind looks up every required child by ID in a fixed order and stops at the
 * first one it cannot find. If all are found, it builds one immutable instance. Otherwise it
 * throws a NullPointerException naming the missing ID. The root of the layout must itself be a
 * ShapeLinearLayout, because bind casts it to that type.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talvirel.module_core.post.component.CorePostHorizontalImageComponent;
import com.talvirel.module_core.post.component.CorePostVideoComponent;
import com.talvirel.module_core.vote.component.CorePostItemVoteComponent;
import com.renvator.module_common.widget.RadiusImageView;
import com.renvator.module_common.widget.expandable.ExpandableTextView;
import com.renvator.module_common.widget.textview.FontWeightTextView;
import com.renvator.module_common.widget.textview.UserBadgeTextView;

import app.resources4.R;

/**
 * Each field is final and set once in the constructor. An instance returned by bind therefore
 * holds a non-null reference for every required view.
 */
public final class CoreItemListContentBinding implements ViewBinding {
  /**
   * This is the layout's own root rather than a child looked up by ID; getRoot returns it with its
   * concrete ShapeLinearLayout type.
   */
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final AppCompatImageView bookmarkIcon;

  @NonNull
  public final AppCompatTextView bookmarkText;

  @NonNull
  public final AppCompatImageView coverIcon;

  @NonNull
  public final RadiusImageView coverImage;

  @NonNull
  public final AppCompatImageView ellipsisIcon;

  @NonNull
  public final AppCompatImageView forwardIcon;

  @NonNull
  public final AppCompatImageView likeIcon;

  @NonNull
  public final RadiusImageView logoImage;

  @NonNull
  public final AppCompatImageView pinIcon;

  @NonNull
  public final RoundedImageView posterImage;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout propertyLayout;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final LinearLayout timeAddressLayout;

  @NonNull
  public final ShapeLinearLayout timeLayout;

  @NonNull
  public final LinearLayout topTagLayout;

  /**
   * Custom post components such as this one are required like the plain views: if the layout lacks
   * them, bind fails instead of leaving the field empty.
   */
  @NonNull
  public final CorePostHorizontalImageComponent inSubHorizontalImageComponent;

  @NonNull
  public final CorePostItemVoteComponent inSubVote;

  @NonNull
  public final AppCompatTextView inSubtimeText;

  @NonNull
  public final ShapeRelativeLayout inSubtime;

  @NonNull
  public final RelativeLayout inSublayout;

  @NonNull
  public final RelativeLayout inTaglayout;

  @NonNull
  public final ShapeRelativeLayout inTime;

  @NonNull
  public final RelativeLayout inTimeCountlayout;

  @NonNull
  public final RadiusImageView inTimeImage;

  @NonNull
  public final ShapeTextView inTimeStatus;

  @NonNull
  public final AppCompatTextView inTimeText;

  @NonNull
  public final ShapeTextView inTimeTv;

  @NonNull
  public final AppCompatTextView inTimerCount;

  @NonNull
  public final AppCompatTextView inTimerMsg;

  @NonNull
  public final AppCompatTextView inTimerTime;

  @NonNull
  public final AppCompatTextView inTimerTimg;

  /**
   * Filled from the view with ID content_text, so the field name and the layout ID differ; search
   * for content_text when tracing this view in the layout.
   */
  @NonNull
  public final ExpandableTextView infoInfo;

  @NonNull
  public final AppCompatTextView inmes;

  @NonNull
  public final ShapeTextView integ;

  @NonNull
  public final AppCompatTextView inviewNumText;

  @NonNull
  public final FontWeightTextView nameText;

  @NonNull
  public final ShapeTextView nprice;

  @NonNull
  public final UserBadgeTextView nserial;

  @NonNull
  public final AppCompatTextView prop;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final CardView subCard;

  @NonNull
  public final CorePostVideoComponent subVideoComponent;

  /**
   * Stores the given references with no checks of its own. bind calls it positionally, so adding,
   * removing or reordering a parameter means changing that call to match.
   */
  public CoreItemListContentBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull AppCompatImageView bookmarkIcon, @NonNull AppCompatTextView bookmarkText,
      @NonNull AppCompatImageView coverIcon, @NonNull RadiusImageView coverImage,
      @NonNull AppCompatImageView ellipsisIcon, @NonNull AppCompatImageView forwardIcon,
      @NonNull AppCompatImageView likeIcon, @NonNull RadiusImageView logoImage,
      @NonNull AppCompatImageView pinIcon, @NonNull RoundedImageView posterImage,
      @NonNull LinearLayout priceLayout, @NonNull LinearLayout propertyLayout,
      @NonNull LinearLayout tagLayout, @NonNull LinearLayout timeAddressLayout,
      @NonNull ShapeLinearLayout timeLayout, @NonNull LinearLayout topTagLayout,
      @NonNull CorePostHorizontalImageComponent inSubHorizontalImageComponent,
      @NonNull CorePostItemVoteComponent inSubVote, @NonNull AppCompatTextView inSubtimeText,
      @NonNull ShapeRelativeLayout inSubtime, @NonNull RelativeLayout inSublayout,
      @NonNull RelativeLayout inTaglayout, @NonNull ShapeRelativeLayout inTime,
      @NonNull RelativeLayout inTimeCountlayout, @NonNull RadiusImageView inTimeImage,
      @NonNull ShapeTextView inTimeStatus, @NonNull AppCompatTextView inTimeText,
      @NonNull ShapeTextView inTimeTv, @NonNull AppCompatTextView inTimerCount,
      @NonNull AppCompatTextView inTimerMsg, @NonNull AppCompatTextView inTimerTime,
      @NonNull AppCompatTextView inTimerTimg, @NonNull ExpandableTextView infoInfo,
      @NonNull AppCompatTextView inmes, @NonNull ShapeTextView integ,
      @NonNull AppCompatTextView inviewNumText, @NonNull FontWeightTextView nameText,
      @NonNull ShapeTextView nprice, @NonNull UserBadgeTextView nserial,
      @NonNull AppCompatTextView prop, @NonNull AppCompatImageView shareIcon,
      @NonNull CardView subCard, @NonNull CorePostVideoComponent subVideoComponent) {
    this.rootView = rootView;
    this.bookmarkIcon = bookmarkIcon;
    this.bookmarkText = bookmarkText;
    this.coverIcon = coverIcon;
    this.coverImage = coverImage;
    this.ellipsisIcon = ellipsisIcon;
    this.forwardIcon = forwardIcon;
    this.likeIcon = likeIcon;
    this.logoImage = logoImage;
    this.pinIcon = pinIcon;
    this.posterImage = posterImage;
    this.priceLayout = priceLayout;
    this.propertyLayout = propertyLayout;
    this.tagLayout = tagLayout;
    this.timeAddressLayout = timeAddressLayout;
    this.timeLayout = timeLayout;
    this.topTagLayout = topTagLayout;
    this.inSubHorizontalImageComponent = inSubHorizontalImageComponent;
    this.inSubVote = inSubVote;
    this.inSubtimeText = inSubtimeText;
    this.inSubtime = inSubtime;
    this.inSublayout = inSublayout;
    this.inTaglayout = inTaglayout;
    this.inTime = inTime;
    this.inTimeCountlayout = inTimeCountlayout;
    this.inTimeImage = inTimeImage;
    this.inTimeStatus = inTimeStatus;
    this.inTimeText = inTimeText;
    this.inTimeTv = inTimeTv;
    this.inTimerCount = inTimerCount;
    this.inTimerMsg = inTimerMsg;
    this.inTimerTime = inTimerTime;
    this.inTimerTimg = inTimerTimg;
    this.infoInfo = infoInfo;
    this.inmes = inmes;
    this.integ = integ;
    this.inviewNumText = inviewNumText;
    this.nameText = nameText;
    this.nprice = nprice;
    this.nserial = nserial;
    this.prop = prop;
    this.shareIcon = shareIcon;
    this.subCard = subCard;
    this.subVideoComponent = subVideoComponent;
  }

  /**
   * Narrows the return type from View to ShapeLinearLayout, so callers can use shape-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static CoreItemListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreItemListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot. With true, LayoutInflater returns the parent instead
    // of the inflated root, and bind would search the wrong view. The parent is still passed so
    // that the root's layout params are built for that container.
    View root = inflater.inflate(R.Layout2.core_item_list_content, parent, false);
    // Attachment is done by hand after inflation. Passing true with a null parent fails here with
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view is required. The first ID whose lookup returns null ends the search, and the method
   * throws instead of returning a partial binding.
   */
  @NonNull
  public static CoreItemListContentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the view that was
    // missing, for the error message.
    int id;
    // The labelled block acts as the failure exit: any break skips the return at its end and falls
    // through to the exception code below it.
    missingId: {
      // The lookup order decides which ID is reported. If both like_icon and share_icon are
      // absent, like_icon is checked first, so the message names only like_icon.
      id = R.Id.bookmark_icon;
      // findChildViewById searches the views below rootView and returns null if none has the ID. A
      // view that has the ID but is of another class throws ClassCastException on this assignment
      // rather than being treated as missing.
      AppCompatImageView bookmarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkIcon == null) {
        break missingId;
      }

      id = R.Id.bookmark_text;
      AppCompatTextView bookmarkText = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkText == null) {
        break missingId;
      }

      id = R.Id.cover_icon;
      AppCompatImageView coverIcon = ViewBindings.findChildViewById(rootView, id);
      if (coverIcon == null) {
        break missingId;
      }

      id = R.Id.cover_image;
      RadiusImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.Id.ellipsis_icon;
      AppCompatImageView ellipsisIcon = ViewBindings.findChildViewById(rootView, id);
      if (ellipsisIcon == null) {
        break missingId;
      }

      id = R.Id.forward_icon;
      AppCompatImageView forwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (forwardIcon == null) {
        break missingId;
      }

      id = R.Id.like_icon;
      AppCompatImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.Id.logo_image;
      RadiusImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.Id.pin_icon;
      AppCompatImageView pinIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinIcon == null) {
        break missingId;
      }

      id = R.Id.poster_image;
      RoundedImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.Id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.Id.property_layout;
      LinearLayout propertyLayout = ViewBindings.findChildViewById(rootView, id);
      if (propertyLayout == null) {
        break missingId;
      }

      id = R.Id.tag_layout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.Id.time_address_layout;
      LinearLayout timeAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeAddressLayout == null) {
        break missingId;
      }

      id = R.Id.time_layout;
      ShapeLinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.Id.top_tag_layout;
      LinearLayout topTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTagLayout == null) {
        break missingId;
      }

      id = R.Id.in_sub_horizontal_image_component;
      CorePostHorizontalImageComponent inSubHorizontalImageComponent = ViewBindings.findChildViewById(rootView, id);
      if (inSubHorizontalImageComponent == null) {
        break missingId;
      }

      id = R.Id.in_sub_vote;
      CorePostItemVoteComponent inSubVote = ViewBindings.findChildViewById(rootView, id);
      if (inSubVote == null) {
        break missingId;
      }

      id = R.Id.in_subtime_text;
      AppCompatTextView inSubtimeText = ViewBindings.findChildViewById(rootView, id);
      if (inSubtimeText == null) {
        break missingId;
      }

      id = R.Id.in_subtime;
      ShapeRelativeLayout inSubtime = ViewBindings.findChildViewById(rootView, id);
      if (inSubtime == null) {
        break missingId;
      }

      id = R.Id.in_sublayout;
      RelativeLayout inSublayout = ViewBindings.findChildViewById(rootView, id);
      if (inSublayout == null) {
        break missingId;
      }

      id = R.Id.in_taglayout;
      RelativeLayout inTaglayout = ViewBindings.findChildViewById(rootView, id);
      if (inTaglayout == null) {
        break missingId;
      }

      id = R.Id.in_time;
      ShapeRelativeLayout inTime = ViewBindings.findChildViewById(rootView, id);
      if (inTime == null) {
        break missingId;
      }

      id = R.Id.in_time_countlayout;
      RelativeLayout inTimeCountlayout = ViewBindings.findChildViewById(rootView, id);
      if (inTimeCountlayout == null) {
        break missingId;
      }

      id = R.Id.in_time_image;
      RadiusImageView inTimeImage = ViewBindings.findChildViewById(rootView, id);
      if (inTimeImage == null) {
        break missingId;
      }

      id = R.Id.in_time_status;
      ShapeTextView inTimeStatus = ViewBindings.findChildViewById(rootView, id);
      if (inTimeStatus == null) {
        break missingId;
      }

      id = R.Id.in_time_text;
      AppCompatTextView inTimeText = ViewBindings.findChildViewById(rootView, id);
      if (inTimeText == null) {
        break missingId;
      }

      id = R.Id.in_time_tv;
      ShapeTextView inTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (inTimeTv == null) {
        break missingId;
      }

      id = R.Id.in_timer_count;
      AppCompatTextView inTimerCount = ViewBindings.findChildViewById(rootView, id);
      if (inTimerCount == null) {
        break missingId;
      }

      id = R.Id.in_timer_msg;
      AppCompatTextView inTimerMsg = ViewBindings.findChildViewById(rootView, id);
      if (inTimerMsg == null) {
        break missingId;
      }

      id = R.Id.in_timer_time;
      AppCompatTextView inTimerTime = ViewBindings.findChildViewById(rootView, id);
      if (inTimerTime == null) {
        break missingId;
      }

      id = R.Id.in_timer_timg;
      AppCompatTextView inTimerTimg = ViewBindings.findChildViewById(rootView, id);
      if (inTimerTimg == null) {
        break missingId;
      }

      // The layout ID content_text is stored in the field infoInfo.
      id = R.Id.content_text;
      ExpandableTextView infoInfo = ViewBindings.findChildViewById(rootView, id);
      if (infoInfo == null) {
        break missingId;
      }

      id = R.Id.inmes;
      AppCompatTextView inmes = ViewBindings.findChildViewById(rootView, id);
      if (inmes == null) {
        break missingId;
      }

      id = R.Id.integ;
      ShapeTextView integ = ViewBindings.findChildViewById(rootView, id);
      if (integ == null) {
        break missingId;
      }

      id = R.Id.inview_num_text;
      AppCompatTextView inviewNumText = ViewBindings.findChildViewById(rootView, id);
      if (inviewNumText == null) {
        break missingId;
      }

      id = R.Id.name_text;
      FontWeightTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.Id.nprice;
      ShapeTextView nprice = ViewBindings.findChildViewById(rootView, id);
      if (nprice == null) {
        break missingId;
      }

      id = R.Id.nserial;
      UserBadgeTextView nserial = ViewBindings.findChildViewById(rootView, id);
      if (nserial == null) {
        break missingId;
      }

      id = R.Id.prop;
      AppCompatTextView prop = ViewBindings.findChildViewById(rootView, id);
      if (prop == null) {
        break missingId;
      }

      id = R.Id.share_icon;
      AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.Id.sub_card;
      CardView subCard = ViewBindings.findChildViewById(rootView, id);
      if (subCard == null) {
        break missingId;
      }

      id = R.Id.sub_video_component;
      CorePostVideoComponent subVideoComponent = ViewBindings.findChildViewById(rootView, id);
      if (subVideoComponent == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A root that is not a ShapeLinearLayout
      // throws ClassCastException here even when every child exists.
      return new CoreItemListContentBinding((ShapeLinearLayout) rootView, bookmarkIcon,
          bookmarkText, coverIcon, coverImage, ellipsisIcon, forwardIcon, likeIcon, logoImage,
          pinIcon, posterImage, priceLayout, propertyLayout, tagLayout, timeAddressLayout,
          timeLayout, topTagLayout, inSubHorizontalImageComponent, inSubVote, inSubtimeText,
          inSubtime, inSublayout, inTaglayout, inTime, inTimeCountlayout, inTimeImage, inTimeStatus,
          inTimeText, inTimeTv, inTimerCount, inTimerMsg, inTimerTime, inTimerTimg, infoInfo,
          inmes, integ, inviewNumText, nameText, nprice, nserial, prop, shareIcon, subCard,
          subVideoComponent);
    }
    // Turns the numeric ID into its full resource name, in the form package:id/entry name, so the
    // message shows which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so a layout that does not match
    // this binding fails as soon as it is bound, not at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
