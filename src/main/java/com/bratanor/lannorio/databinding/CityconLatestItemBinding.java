/*
 * Abstract Android data-binding class for the citycon_latest_item layout, holding final references
 * to its square image, its RelativeLayout container and its title text, plus the bound LatestItem.
 * The static inflate overloads create the layout and its binding together, and the bind overloads
 * attach a binding to an already inflated view. Each overload without a component argument passes
 * DataBindingUtil's default component to the overload that takes one. A concrete subclass supplies
 * setLatestItem, which is how a LatestItem's data reaches the views.
 */
package com.bratanor.lannorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratanor.lannorio.R;
import com.bratanor.hyperinutils.models.LatestItem;
import com.bratanor.hyperinutils.view.SquareImageView;

public abstract class CityconLatestItemBinding extends ViewDataBinding {
  @NonNull
  public final SquareImageView image;

  @NonNull
  public final RelativeLayout latestItem;

  @NonNull
  public final TextView title;

  /**
   * Written only through the subclass's setLatestItem; the getter returns it as stored, so it is
   * null until an item is set.
   */
  @Bindable
  public LatestItem mLatestItem;

  /**
   * The three view arguments are stored in final fields, so a binding's view references never
   * change after construction.
   */
  public CityconLatestItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SquareImageView image, RelativeLayout latestItem, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.latestItem = latestItem;
    this.title = title;
  }

  public abstract void setLatestItem(@Nullable LatestItem latestItem);

  @Nullable
  public LatestItem getLatestItem() {
    return mLatestItem;
  }

  @NonNull
  public static CityconLatestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CityconLatestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CityconLatestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<CityconLatestItemBinding>inflateInternal(inflater, R.layout.citycon_latest_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CityconLatestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the inflated layout's root gets no layout parameters from a parent.
    return ViewDataBinding.<CityconLatestItemBinding>inflateInternal(inflater, R.layout.citycon_latest_item, null, false, component);
  }

  public static CityconLatestItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CityconLatestItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from R.layout.citycon_latest_item and
    // narrows it to this class.
    return (CityconLatestItemBinding)bind(component, view, R.layout.citycon_latest_item);
  }
}
