/*
 * Abstract Android data-binding class for the citycon_info_item layout, holding final references
 * to that layout's image, text and plain view plus the bound CityconInfoItem. The static inflate
 * overloads create the layout and its binding together, and the bind overloads attach a binding to
 * a view that is already inflated. Each overload without a component argument passes
 * DataBindingUtil's default component to the overload that takes one. A concrete subclass supplies
 * setCityconInfoItem, which is the route by which item data reaches the views.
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
import com.bratanor.lannorio.data.CityconInfoItem;

public abstract class CityconInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final View view;

  /**
   * Written only through the subclass's setCityconInfoItem; the getter below returns it as is, so
   * it is null until an item is set.
   */
  @Bindable
  public CityconInfoItem mCityconInfoItem;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable fields this binding
   * tracks.
   */
  public CityconInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView textView2, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView2 = textView2;
    this.view = view;
  }

  public abstract void setCityconInfoItem(@Nullable CityconInfoItem cityconInfoItem);

  @Nullable
  public CityconInfoItem getCityconInfoItem() {
    return mCityconInfoItem;
  }

  @NonNull
  public static CityconInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CityconInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CityconInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflater uses root only for layout parameters and does not add
    // the view to it.
    return ViewDataBinding.<CityconInfoItemBinding>inflateInternal(inflater, R.layout.citycon_info_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CityconInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root means the layout's root gets no layout parameters from a parent.
    return ViewDataBinding.<CityconInfoItemBinding>inflateInternal(inflater, R.layout.citycon_info_item, null, false, component);
  }

  public static CityconInfoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CityconInfoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from R.layout.citycon_info_item; the
    // cast narrows the generic result to this class.
    return (CityconInfoItemBinding)bind(component, view, R.layout.citycon_info_item);
  }
}
