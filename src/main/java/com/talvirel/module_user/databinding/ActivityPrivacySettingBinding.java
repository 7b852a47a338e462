/*
 * Binds the privacy settings screen: a back icon, a header and footer, five row layouts, five
 * toggle switches, a toolbar and a title, all under a LinearLayout root. inflate creates the tree
 * from the layout resource and passes its root to bind. bind looks up all fifteen children by id
 * in a fixed order and passes them, with the cast root, to the constructor. The first lookup that
 * returns null ends binding with a NullPointerException naming that id, so a partly matching
 * layout never yields a binding object.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.renvator.module_common.widget.CommonToolBar;

import app.res.AppResources;

public final class ActivityPrivacySettingBinding implements ViewBinding {
  /**
   * This is the inflated root; getRoot returns it, and callers typically pass it to setContentView
   * or a parent.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  /**
   * The header and footer are declared as the library's ShapeRelativeLayout, so the layout must
   * use that class for those ids, or the typed assignment in bind fails.
   */
  @NonNull
  public final ShapeRelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout accountItem;

  @NonNull
  public final RelativeLayout blockItem;

  @NonNull
  public final RelativeLayout visibilityItem;

  @NonNull
  public final RelativeLayout notifyItem;

  @NonNull
  public final RelativeLayout dataItem;

  @NonNull
  public final ShapeRelativeLayout footerLayout;

  /**
   * Each switch has its own id and is bound independently; the binding only provides the views and
   * holds none of their checked state.
   */
  @NonNull
  public final SwitchCompat onlineSwitch;

  @NonNull
  public final SwitchCompat readReceiptSwitch;

  @NonNull
  public final SwitchCompat typingSwitch;

  @NonNull
  public final SwitchCompat searchSwitch;

  @NonNull
  public final SwitchCompat recommendSwitch;

  @NonNull
  public final CommonToolBar toolBar;

  @NonNull
  public final TextView titleText;

  public ActivityPrivacySettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull ShapeRelativeLayout headerLayout,
      @NonNull RelativeLayout accountItem, @NonNull RelativeLayout blockItem,
      @NonNull RelativeLayout visibilityItem, @NonNull RelativeLayout notifyItem,
      @NonNull RelativeLayout dataItem, @NonNull ShapeRelativeLayout footerLayout,
      @NonNull SwitchCompat onlineSwitch, @NonNull SwitchCompat readReceiptSwitch,
      @NonNull SwitchCompat typingSwitch, @NonNull SwitchCompat searchSwitch,
      @NonNull SwitchCompat recommendSwitch, @NonNull CommonToolBar toolBar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.headerLayout = headerLayout;
    this.accountItem = accountItem;
    this.blockItem = blockItem;
    this.visibilityItem = visibilityItem;
    this.notifyItem = notifyItem;
    this.dataItem = dataItem;
    this.footerLayout = footerLayout;
    this.onlineSwitch = onlineSwitch;
    this.readReceiptSwitch = readReceiptSwitch;
    this.typingSwitch = typingSwitch;
    this.searchSwitch = searchSwitch;
    this.recommendSwitch = recommendSwitch;
    this.toolBar = toolBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the root without a parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent's layout parameters apply while
    // keeping the returned root the layout's own view; addView then attaches it only on request,
    // and a null parent with attachToParent true would fail there.
    View root = inflater.inflate(AppResources.Layout2.activity_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingBinding bind(@NonNull View rootView) {
    int id;
    // The fifteen lookups run in the order the fields are declared, and each one assigns id first,
    // so a break leaves id at the view that was missing.
    missingId: {
      id = AppResources.Id.back_icon;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view of another class under this id throws ClassCastException rather than returning null.
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = AppResources.Id.header_layout;
      ShapeRelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = AppResources.Id.account_item;
      RelativeLayout accountItem = ViewBindings.findChildViewById(rootView, id);
      if (accountItem == null) {
        break missingId;
      }

      id = AppResources.Id.block_item;
      RelativeLayout blockItem = ViewBindings.findChildViewById(rootView, id);
      if (blockItem == null) {
        break missingId;
      }

      id = AppResources.Id.visibility_item;
      RelativeLayout visibilityItem = ViewBindings.findChildViewById(rootView, id);
      if (visibilityItem == null) {
        break missingId;
      }

      id = AppResources.Id.notify_item;
      RelativeLayout notifyItem = ViewBindings.findChildViewById(rootView, id);
      if (notifyItem == null) {
        break missingId;
      }

      id = AppResources.Id.data_item;
      RelativeLayout dataItem = ViewBindings.findChildViewById(rootView, id);
      if (dataItem == null) {
        break missingId;
      }

      id = AppResources.Id.footer_layout;
      ShapeRelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = AppResources.Id.online_switch;
      SwitchCompat onlineSwitch = ViewBindings.findChildViewById(rootView, id);
      if (onlineSwitch == null) {
        break missingId;
      }

      id = AppResources.Id.read_receipt_switch;
      SwitchCompat readReceiptSwitch = ViewBindings.findChildViewById(rootView, id);
      if (readReceiptSwitch == null) {
        break missingId;
      }

      id = AppResources.Id.typing_switch;
      SwitchCompat typingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (typingSwitch == null) {
        break missingId;
      }

      id = AppResources.Id.search_switch;
      SwitchCompat searchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (searchSwitch == null) {
        break missingId;
      }

      id = AppResources.Id.recommend_switch;
      SwitchCompat recommendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (recommendSwitch == null) {
        break missingId;
      }

      // Unlike the other screens' verification_tool_bar, this layout uses the tool_bar id.
      id = AppResources.Id.tool_bar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The title uses privacy_title_text rather than title_text, so it must not be renamed in the
      // layout alone.
      id = AppResources.Id.privacy_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // When control reaches here, every local is non-null; the argument order must match the
      // constructor's parameter order, since several parameters share a type and a swap would
      // still compile.
      return new ActivityPrivacySettingBinding((LinearLayout) rootView, backIcon, headerLayout,
          accountItem, blockItem, visibilityItem, notifyItem, dataItem, footerLayout, onlineSwitch,
          readReceiptSwitch, typingSwitch, searchSwitch, recommendSwitch, toolBar, titleText);
    }
    // For example, if every view but typing_switch exists, id equals typing_switch at the break,
    // the message names it, and search_switch and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
