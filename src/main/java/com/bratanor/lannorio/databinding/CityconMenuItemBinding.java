/*
 * Declares the icon and text views and the bound MenuItem for the menu item layout, and offers the
 * static ways to obtain a binding for that layout. Every inflate and bind overload ends in a
 * ViewDataBinding call with R.layout.citycon_menu_item. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The implementing subclass's setMenuItem stores the value
 * that getMenuItem returns.
 */
package com.bratanor.lannorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratanor.lannorio.R;
import com.bratanor.lannorio.data.MenuItem;

public abstract class CityconMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  @Bindable
  public MenuItem mMenuItem;

  /**
   * Keeps the icon and text views the caller already found. The caller also decides how many
   * observable local fields the base class tracks.
   */
  public CityconMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.text = text;
  }

  /**
   * Implementations store the item and schedule a rebind, so the views change on the next binding
   * pass rather than immediately.
   */
  public abstract void setMenuItem(@Nullable MenuItem menuItem);

  @Nullable
  public MenuItem getMenuItem() {
    return mMenuItem;
  }

  @NonNull
  public static CityconMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CityconMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CityconMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CityconMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CityconMenuItemBinding>inflateInternal(inflater, R.layout.citycon_menu_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CityconMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<CityconMenuItemBinding>inflateInternal(inflater, R.layout.citycon_menu_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static CityconMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree that must come from R.layout.citycon_menu_item, then casts the
    // result to this type.
    return (CityconMenuItemBinding)bind(component, view, R.layout.citycon_menu_item);
  }
}
