/*
 * Gives typed access to the views of the report screen: an included button layout, a reason
 * editor, an option list, a toolbar and a description text. inflate builds the layout and passes
 * its root to bind. bind finds each child by id in order and throws, naming the first missing one.
 * The button view is an included layout, so its field is that layout's binding, not a view.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeEditText;
import com.renvator.module_common.databinding.CommonBtnViewBinding;
import com.renvator.module_common.widget.CommonToolBar;

import app.resources4.R;

public final class CoreActivityReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Reach the button's inner views through this nested binding rather than by id on the root.
   */
  @NonNull
  public final CommonBtnViewBinding baseBtnView;

  @NonNull
  public final ShapeEditText edReason;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final CommonToolBar toolBar;

  @NonNull
  public final TextView txtDes;

  public CoreActivityReportBinding(@NonNull LinearLayout rootView,
      @NonNull CommonBtnViewBinding baseBtnView, @NonNull ShapeEditText edReason,
      @NonNull RecyclerView optionList, @NonNull CommonToolBar toolBar,
      @NonNull TextView txtDes) {
    this.rootView = rootView;
    this.baseBtnView = baseBtnView;
    this.edReason = edReason;
    this.optionList = optionList;
    this.toolBar = toolBar;
    this.txtDes = txtDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only lends layout params; attaching happens next and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout2.core_activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreActivityReportBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before looking up, so a break leaves id at the first missing view; a
    // missing tool_bar is reported ahead of a missing txt_des.
    missingId: {
      id = R.id.base_btn_view;
      View baseBtnView = ViewBindings.findChildViewById(rootView, id);
      if (baseBtnView == null) {
        break missingId;
      }
      // Binds the included layout's root before the remaining views of this layout are checked.
      CommonBtnViewBinding binding_baseBtnView = CommonBtnViewBinding.bind(baseBtnView);

      id = R.id.ed_reason;
      ShapeEditText edReason = ViewBindings.findChildViewById(rootView, id);
      if (edReason == null) {
        break missingId;
      }

      id = R.id.option_list;
      RecyclerView optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.txt_des;
      TextView txtDes = ViewBindings.findChildViewById(rootView, id);
      if (txtDes == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new CoreActivityReportBinding((LinearLayout) rootView, binding_baseBtnView, edReason,
          optionList, toolBar, txtDes);
    }
    // Expands the missing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
