/*
 * Declares the binding type for the opening_hours_header layout. It holds the layout's root
 * LinearLayout and its opening-hours TextView, keeps the bound HeaderData in mHeaderItem, and
 * leaves setHeaderItem abstract for a subclass to carry the value into the views. Every static
 * factory ends in ViewDataBinding's inflateInternal or bind with R.layout.opening_hours_header.
 * The overloads without a component argument supply DataBindingUtil.getDefaultComponent().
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
import com.bratanor.hyperinutils.models.HeaderData;

public abstract class OpeningHoursHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerComponent;

  @NonNull
  public final TextView openingHoursText;

  /**
   * Only subclass code assigns this field. It stays null until setHeaderItem is called, and
   * getHeaderItem returns it unchanged.
   */
  @Bindable
  public HeaderData mHeaderItem;

  /**
   * Takes views that are already resolved from the inflated layout and passes _localFieldCount on
   * to ViewDataBinding.
   */
  public OpeningHoursHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerComponent, TextView openingHoursText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerComponent = headerComponent;
    this.openingHoursText = openingHoursText;
  }

  public abstract void setHeaderItem(@Nullable HeaderData headerItem);

  @Nullable
  public HeaderData getHeaderItem() {
    return mHeaderItem;
  }

  @NonNull
  public static OpeningHoursHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload but with the default component. attachToRoot decides
    // whether the new layout joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OpeningHoursHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Reuses a view that is already inflated rather than creating one.
   */
  public static OpeningHoursHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OpeningHoursHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OpeningHoursHeaderBinding>inflateInternal(inflater, R.layout.opening_hours_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static OpeningHoursHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, since root is null and attachToRoot is false, so the caller must add the
    // view to a parent.
    return ViewDataBinding.<OpeningHoursHeaderBinding>inflateInternal(inflater, R.layout.opening_hours_header, null, false, component);
  }

  @Deprecated
  public static OpeningHoursHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (OpeningHoursHeaderBinding)bind(component, view, R.layout.opening_hours_header);
  }
}
