/*
 * Declares the data-binding contract for the alphabetical circle row: two view fields set by the
 * constructor and one bindable CircleEntry variable. A concrete subclass supplies the variable's
 * setter. All static inflate and bind overloads fall through to ViewDataBinding with this row's
 * layout id. The shorter overloads fill in DataBindingUtil's default component.
 */
package com.renvator.module_circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import app.circle.mapping.CircleEntry;

public abstract class ModuleCircleItemAlphabeticalCircleBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final RoundedImageView avatarImage;

  /**
   * Written by setCircle in the subclass; getCircle reads it back without triggering a rebind.
   */
  @Bindable
  public CircleEntry circle;

  public ModuleCircleItemAlphabeticalCircleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView nameText, RoundedImageView avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.avatarImage = avatarImage;
  }

  /**
   * Implementations store the entry, mark it dirty and schedule a rebind; null is accepted.
   */
  public abstract void setCircle(@Nullable CircleEntry circle);

  @Nullable
  public CircleEntry getCircle() {
    return circle;
  }

  @NonNull
  public static ModuleCircleItemAlphabeticalCircleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ModuleCircleItemAlphabeticalCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleCircleItemAlphabeticalCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates its binding, which the type argument casts
    // to this type.
    return ViewDataBinding.<ModuleCircleItemAlphabeticalCircleBinding>
    inflateInternal(inflater, com.renvator.module_circle.R.layout.module_circle_item_alphabetical_circle, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ModuleCircleItemAlphabeticalCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ModuleCircleItemAlphabeticalCircleBinding>inflateInternal(inflater, com.renvator.module_circle.R.layout.module_circle_item_alphabetical_circle, null, false, component);
  }

  public static ModuleCircleItemAlphabeticalCircleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleCircleItemAlphabeticalCircleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is looked up by this row's layout id and cast to this type.
    return (ModuleCircleItemAlphabeticalCircleBinding)bind(component, view, com.renvator.module_circle.R.layout.module_circle_item_alphabetical_circle);
  }
}
