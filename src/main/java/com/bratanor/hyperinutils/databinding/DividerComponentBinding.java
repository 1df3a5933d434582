/*
 * Declares the binding type for the divider_component layout. It holds the layout's root
 * LinearLayout and its label TextView, keeps the bound DividerData in mDivider, and leaves
 * setDivider abstract so that a subclass decides how the value reaches the views. Every static
 * inflate and bind method ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.divider_component. The shorter overloads supply DataBindingUtil.getDefaultComponent()
 * as the component.
 */
package com.bratanor.hyperinutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.models.DividerData;

public abstract class DividerComponentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dividerComponent;

  @NonNull
  public final TextView dividerLabelText;

  /**
   * Read by getDivider and by subclass binding code. This class never writes it, so it stays null
   * until a subclass setter assigns it.
   */
  @Bindable
  public DividerData mDivider;

  /**
   * The views arrive already resolved from the inflated layout, and _localFieldCount is handed
   * straight to ViewDataBinding.
   */
  public DividerComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dividerComponent, TextView dividerLabelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerComponent = dividerComponent;
    this.dividerLabelText = dividerLabelText;
  }

  public abstract void setDivider(@Nullable DividerData divider);

  @Nullable
  public DividerData getDivider() {
    return mDivider;
  }

  @NonNull
  public static DividerComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component. When attachToRoot is
    // true, the inflated layout is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DividerComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  public static DividerComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DividerComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate overloads hard-wire R.layout.divider_component, so the result always
    // wraps that layout.
    return ViewDataBinding.<DividerComponentBinding>inflateInternal(inflater, R.layout.divider_component, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DividerComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DividerComponentBinding>inflateInternal(inflater, R.layout.divider_component, null, false, component);
  }

  @Deprecated
  public static DividerComponentBinding bind(@NonNull View view, @Nullable Object component) {
    return (DividerComponentBinding)bind(component, view, R.layout.divider_component);
  }
}
