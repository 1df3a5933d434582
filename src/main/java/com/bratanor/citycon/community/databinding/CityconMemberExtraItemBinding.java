/*
 * Declares the binding for the citycon_member_extra_item layout: an action icon, a text view and a
 * bindable MemberExtraItem. Setting the item is left abstract for the subclass. The static
 * factories inflate the layout or bind an existing view through ViewDataBinding with this layout's
 * id. The non-deprecated overloads pass DataBindingUtil's default component to the deprecated
 * ones.
 */
package com.bratanor.citycon.community.databinding;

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

import com.bratanor.citycon.community.R;
import com.bratanor.citycon.community.data.MemberExtraItem;

public abstract class CityconMemberExtraItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView memberExtraText;

  /**
   * Only the subclass setter writes this field; getCityconMemberExtraItem returns it unchanged and
   * may return null.
   */
  @Bindable
  public MemberExtraItem mCityconMemberExtraItem;

  /**
   * Views arrive already resolved from the layout; the subclass passes 0 for _localFieldCount
   * because nothing in the item is observed.
   */
  public CityconMemberExtraItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView actionIcon, TextView memberExtraText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionIcon = actionIcon;
    this.memberExtraText = memberExtraText;
  }

  /**
   * CityconMemberExtraItemBindingImpl stores the item, marks it dirty and requests a rebind.
   */
  public abstract void setCityconMemberExtraItem(@Nullable MemberExtraItem cityconMemberExtraItem);

  @Nullable
  public MemberExtraItem getCityconMemberExtraItem() {
    return mCityconMemberExtraItem;
  }

  @NonNull
  public static CityconMemberExtraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CityconMemberExtraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate call yields this item's layout.
    return ViewDataBinding.<CityconMemberExtraItemBinding>inflateInternal(inflater, R.layout.citycon_member_extra_item, root, attachToRoot, component);
  }

  @NonNull
  public static CityconMemberExtraItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CityconMemberExtraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the inflated row detached and without parent layout
    // parameters.
    return ViewDataBinding.<CityconMemberExtraItemBinding>inflateInternal(inflater, R.layout.citycon_member_extra_item, null, false, component);
  }

  public static CityconMemberExtraItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CityconMemberExtraItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, which is cast to this type.
    return (CityconMemberExtraItemBinding)bind(component, view, R.layout.citycon_member_extra_item);
  }
}
