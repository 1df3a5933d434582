/*
 * Declares the binding for the call_to_action_component layout: final references to its five
 * views, two bindable variables (a click handler and the item data), and static factories. Each
 * inflate overload ends in inflateInternal with this layout, and each bind overload casts the
 * result of binding a view against the layout id. The setters are abstract;
 * CallToActionComponentBindingImpl implements them and turns variable changes into view updates.
 */
package com.bratanor.hyperinutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.interfaces.CallToActionHandlerInterface;
import com.bratanor.hyperinutils.models.CallToActionData;

public abstract class CallToActionComponentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView callToActionIcon;

  @NonNull
  public final RelativeLayout component;

  @NonNull
  public final View componentSeparatorLine;

  @NonNull
  public final ImageView descriptiveIcon;

  @NonNull
  public final TextView labelText;

  /**
   * Only read here; the subclass setter stores it and schedules a rebind.
   */
  @Bindable
  public CallToActionHandlerInterface mCallToActionHandler;

  @Bindable
  public CallToActionData mCallToActionItem;

  /**
   * The views arrive already found in the inflated tree, so each field points into that one view
   * hierarchy; _localFieldCount is the number of observable fields the base class watches.
   */
  public CallToActionComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView callToActionIcon, RelativeLayout component, View componentSeparatorLine,
      ImageView descriptiveIcon, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callToActionIcon = callToActionIcon;
    this.component = component;
    this.componentSeparatorLine = componentSeparatorLine;
    this.descriptiveIcon = descriptiveIcon;
    this.labelText = labelText;
  }

  public abstract void setCallToActionHandler(@Nullable CallToActionHandlerInterface callToActionHandler);

  /**
   * Returns whatever was last set, or null if nothing was set.
   */
  @Nullable
  public CallToActionHandlerInterface getCallToActionHandler() {
    return mCallToActionHandler;
  }

  public abstract void setCallToActionItem(@Nullable CallToActionData callToActionItem);

  @Nullable
  public CallToActionData getCallToActionItem() {
    return mCallToActionItem;
  }

  @NonNull
  public static CallToActionComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; root and attachToRoot are passed on unchanged,
    // so with false the new view is not added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CallToActionComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The generic argument fixes the return type; the layout id decides which binding object is
    // created.
    return ViewDataBinding.<CallToActionComponentBinding>inflateInternal(inflater, R.layout.call_to_action_component, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CallToActionComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CallToActionComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null root, any layout parameters that would come from a parent are not applied to the
    // new view.
    return ViewDataBinding.<CallToActionComponentBinding>inflateInternal(inflater, R.layout.call_to_action_component, null, false, bindingComponent);
  }

  /**
   * Expects a view that was inflated from call_to_action_component.
   */
  public static CallToActionComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CallToActionComponentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the binding found for this layout id is of this type.
    return (CallToActionComponentBinding)bind(bindingComponent, view, R.layout.call_to_action_component);
  }
}
