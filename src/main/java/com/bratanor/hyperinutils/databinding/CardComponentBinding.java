/*
 * Declares the binding for the card_component layout: final references to its five views, two
 * bindable variables (the card data and an ImageHelper used for image loading), and static
 * factories. The inflate overloads all end in inflateInternal with this layout, and the bind
 * overloads cast the result of binding a view against the layout id. CardComponentBindingImpl
 * implements the abstract setters and moves data into the views.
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
import com.bratanor.hyperinutils.helpers.ImageHelper;
import com.bratanor.hyperinutils.models.CardData;
import com.bratanor.hyperinutils.view.SquareImageView;

public abstract class CardComponentBinding extends ViewDataBinding {
  @NonNull
  public final TextView captionText;

  @NonNull
  public final LinearLayout cardComponentContainer;

  @NonNull
  public final SquareImageView media;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView supportingText;

  /**
   * Supplies the texts and media fields shown in the card; read here only through the getter.
   */
  @Bindable
  public CardData mComponentItem;

  /**
   * Passed on, together with the media fields, to the image-loading adapter when bindings run.
   */
  @Bindable
  public ImageHelper mHandler;

  /**
   * The views arrive already found in the inflated tree; _localFieldCount is the number of
   * observable fields the base class watches.
   */
  public CardComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView captionText, LinearLayout cardComponentContainer, SquareImageView media,
      TextView primaryText, TextView supportingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captionText = captionText;
    this.cardComponentContainer = cardComponentContainer;
    this.media = media;
    this.primaryText = primaryText;
    this.supportingText = supportingText;
  }

  public abstract void setComponentItem(@Nullable CardData componentItem);

  @Nullable
  public CardData getComponentItem() {
    return mComponentItem;
  }

  public abstract void setHandler(@Nullable ImageHelper handler);

  @Nullable
  public ImageHelper getHandler() {
    return mHandler;
  }

  @NonNull
  public static CardComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; root and attachToRoot are passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id decides which binding object is created, and the generic argument fixes the
    // return type.
    return ViewDataBinding.<CardComponentBinding>inflateInternal(inflater, R.layout.card_component, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CardComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null root, any layout parameters that would come from a parent are not applied to the
    // new view.
    return ViewDataBinding.<CardComponentBinding>inflateInternal(inflater, R.layout.card_component, null, false, bindingComponent);
  }

  /**
   * Expects a view that was inflated from card_component.
   */
  public static CardComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardComponentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the binding found for this layout id is of this type.
    return (CardComponentBinding)bind(bindingComponent, view, R.layout.card_component);
  }
}
