/*
 * Declares the binding type for the store_list_item layout. It exposes fourteen views (buttons,
 * icons, text fields and nested containers) and keeps the bound StoreRow in mStore, with setStore
 * left abstract for a subclass to apply. The constructor only stores each view reference it
 * receives, so the mapping from layout to fields depends entirely on the argument order. Every
 * static factory ends in ViewDataBinding's inflateInternal or bind with R.layout.store_list_item.
 * The overloads without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.bratanor.hyperinutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.adapter.StoreRow;

public abstract class StoreListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button benefitsBtn;

  @NonNull
  public final ImageView benefitsIcon;

  @NonNull
  public final Button couponsBtn;

  @NonNull
  public final ImageView couponsIcon;

  @NonNull
  public final TextView floor;

  @NonNull
  public final ConstraintLayout front;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout logoContainer;

  @NonNull
  public final Button lunchBtn;

  @NonNull
  public final ImageView lunchIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView shortcutIndicator;

  /**
   * The single bound variable for this layout. It is null until a subclass's setStore assigns it,
   * and getStore returns it as stored.
   */
  @Bindable
  public StoreRow mStore;

  /**
   * The view parameters follow alphabetical order by name, not their position in the layout.
   * Swapping two arguments of the same type, such as two ImageViews, would compile but wire the
   * wrong views.
   */
  public StoreListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout back, Button benefitsBtn, ImageView benefitsIcon, Button couponsBtn,
      ImageView couponsIcon, TextView floor, ConstraintLayout front, LinearLayout iconContainer,
      ImageView logo, RelativeLayout logoContainer, Button lunchBtn, ImageView lunchIcon,
      TextView name, ImageView shortcutIndicator) {
    // Only _localFieldCount reaches the superclass, and the views are kept solely in the final
    // fields assigned below.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.benefitsBtn = benefitsBtn;
    this.benefitsIcon = benefitsIcon;
    this.couponsBtn = couponsBtn;
    this.couponsIcon = couponsIcon;
    this.floor = floor;
    this.front = front;
    this.iconContainer = iconContainer;
    this.logo = logo;
    this.logoContainer = logoContainer;
    this.lunchBtn = lunchBtn;
    this.lunchIcon = lunchIcon;
    this.name = name;
    this.shortcutIndicator = shortcutIndicator;
  }

  /**
   * Abstract here, so how a StoreRow reaches the fourteen views is decided only by the subclass.
   */
  public abstract void setStore(@Nullable StoreRow store);

  @Nullable
  public StoreRow getStore() {
    return mStore;
  }

  @NonNull
  public static StoreListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component. When attachToRoot is
    // true, the row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StoreListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned row is detached until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static StoreListItemBinding bind(@NonNull View view) {
    // Binds a view that already holds this layout rather than inflating a new row.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StoreListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths use R.layout.store_list_item, so the returned binding always matches the
    // fields declared above.
    return ViewDataBinding.<StoreListItemBinding>inflateInternal(inflater, R.layout.store_list_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static StoreListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StoreListItemBinding>inflateInternal(inflater, R.layout.store_list_item, null, false, component);
  }

  @Deprecated
  public static StoreListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for the given view and casts it to this type, using
    // R.layout.store_list_item as the layout id.
    return (StoreListItemBinding)bind(component, view, R.layout.store_list_item);
  }
}
