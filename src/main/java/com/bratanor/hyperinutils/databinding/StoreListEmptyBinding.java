/*
 * Declares the binding type for the store_list_empty layout. It exposes a single TextView named
 * text and keeps the bound String in mInfo, with setInfo left abstract for a subclass. Every
 * static inflate and bind method ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.store_list_empty. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class StoreListEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  /**
   * Holds the text to show. It is written only through a subclass setter and is null until then.
   */
  @Bindable
  public String mInfo;

  /**
   * Only the TextView is passed in, so the layout's root is not a field of this class.
   */
  public StoreListEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  public abstract void setInfo(@Nullable String info);

  @Nullable
  public String getInfo() {
    return mInfo;
  }

  @NonNull
  public static StoreListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and forwards root and attachToRoot to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StoreListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view of this layout instead of inflating a new one.
   */
  public static StoreListEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StoreListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StoreListEmptyBinding>inflateInternal(inflater, R.layout.store_list_empty, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static StoreListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller decides where to attach the result.
    return ViewDataBinding.<StoreListEmptyBinding>inflateInternal(inflater, R.layout.store_list_empty, null, false, component);
  }

  @Deprecated
  public static StoreListEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    return (StoreListEmptyBinding)bind(component, view, R.layout.store_list_empty);
  }
}
