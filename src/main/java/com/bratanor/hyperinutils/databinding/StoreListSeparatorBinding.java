/*
 * Declares the binding for the store list separator layout: it holds the title TextView and the
 * SeparatorRow variable. It also gives static factories that inflate the layout or bind an
 * inflated view, using the default binding component.
 */
package com.bratanor.hyperinutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.adapter.SeparatorRow;

/**
 * Base type that callers use; the subclass supplies the setter and the bind logic.
 */
public abstract class StoreListSeparatorBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  @Bindable
  public SeparatorRow mSeparator;

  public StoreListSeparatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
  }

  /**
   * Implementations store the row and schedule a rebind of the title.
   */
  public abstract void setSeparator(@Nullable SeparatorRow separator);

  @Nullable
  public SeparatorRow getSeparator() {
    return mSeparator;
  }

  @NonNull
  public static StoreListSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil's default component to the deprecated
    // variants below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StoreListSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static StoreListSeparatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StoreListSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.store_list_separator; root and attachToRoot follow the usual
    // LayoutInflater meaning.
    return ViewDataBinding.<StoreListSeparatorBinding>inflateInternal(inflater, R.layout.store_list_separator, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static StoreListSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StoreListSeparatorBinding>inflateInternal(inflater, R.layout.store_list_separator, null, false, component);
  }

  @Deprecated
  public static StoreListSeparatorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that already exists and casts the result to this type.
    return (StoreListSeparatorBinding)bind(component, view, R.layout.store_list_separator);
  }
}
