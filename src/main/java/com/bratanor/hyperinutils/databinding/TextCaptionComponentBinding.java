/*
 * Declares the binding for a label-and-caption component with a separator line. It exposes the
 * four views and the TextCaptionData variable, and gives static inflate and bind factories for
 * R.layout.text_caption_component. The factories without a component pass the default binding
 * component to the deprecated overloads.
 */
package com.bratanor.hyperinutils.databinding;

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

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.models.TextCaptionData;

/**
 * Base type that callers hold; the subclass writes the label, the caption and the caption color.
 */
public abstract class TextCaptionComponentBinding extends ViewDataBinding {
  @NonNull
  public final TextView captionText;

  @NonNull
  public final View componentSeparatorLine;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final RelativeLayout textCaptionComponent;

  /**
   * Current data item; it is null until a setter stores one.
   */
  @Bindable
  public TextCaptionData mTextCaptionDataItem;

  /**
   * Stores the views in the order the subclass passes them; the separator line is typed as a plain
   * View.
   */
  public TextCaptionComponentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView captionText, View componentSeparatorLine, TextView labelText,
      RelativeLayout textCaptionComponent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captionText = captionText;
    this.componentSeparatorLine = componentSeparatorLine;
    this.labelText = labelText;
    this.textCaptionComponent = textCaptionComponent;
  }

  /**
   * Implementations store the item and schedule a rebind.
   */
  public abstract void setTextCaptionDataItem(@Nullable TextCaptionData textCaptionDataItem);

  @Nullable
  public TextCaptionData getTextCaptionDataItem() {
    return mTextCaptionDataItem;
  }

  @NonNull
  public static TextCaptionComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component through the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextCaptionComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static TextCaptionComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TextCaptionComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the caption layout into root, and attaches it only if attachToRoot is true.
    return ViewDataBinding.<TextCaptionComponentBinding>inflateInternal(inflater, R.layout.text_caption_component, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TextCaptionComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TextCaptionComponentBinding>inflateInternal(inflater, R.layout.text_caption_component, null, false, component);
  }

  @Deprecated
  public static TextCaptionComponentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated caption view and casts the result.
    return (TextCaptionComponentBinding)bind(component, view, R.layout.text_caption_component);
  }
}
