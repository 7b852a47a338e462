/*
 * Declares the data-binding contract for the alphabet header row, which binds a single CharFlag
 * variable and exposes no view fields. The concrete subclass implements setCharHolder. The inflate
 * and bind overloads route to ViewDataBinding with this row's layout id, using DataBindingUtil's
 * default component when none is passed.
 */
package com.renvator.module_circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.circle.mapping.CharFlag;

public abstract class ModuleCircleItemCharHeaderBinding extends ViewDataBinding {
  /**
   * Holds the last value passed to setCharHolder; getCharHolder returns it without scheduling a
   * rebind.
   */
  @Bindable
  public CharFlag charHolder;

  public ModuleCircleItemCharHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass stores the holder, flags it dirty and requests a rebind; null is allowed.
   */
  public abstract void setCharHolder(@Nullable CharFlag charHolder);

  @Nullable
  public CharFlag getCharHolder() {
    return charHolder;
  }

  @NonNull
  public static ModuleCircleItemCharHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ModuleCircleItemCharHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleCircleItemCharHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the header layout and returns the binding created for it, typed by
    // the type argument.
    return ViewDataBinding.<ModuleCircleItemCharHeaderBinding>inflateInternal(inflater, com.renvator.module_circle.R.layout.module_circle_item_char_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ModuleCircleItemCharHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ModuleCircleItemCharHeaderBinding>inflateInternal(inflater, com.renvator.module_circle.R.layout.module_circle_item_char_header, null, false, component);
  }

  public static ModuleCircleItemCharHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleCircleItemCharHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding by this layout's id and casts it to this header type.
    return (ModuleCircleItemCharHeaderBinding)bind(component, view, com.renvator.module_circle.R.layout.module_circle_item_char_header);
  }
}
