/*
 * Declares the binding for the become_one_of_us_fragment_layout layout: its views arrive already
 * looked up and are kept as final fields, next to a bindable BecomeOneOfUsViewModel. Setting the
 * view model is left abstract, so the subclass decides how a new model reaches the views. Each
 * static factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout's id. The non-deprecated overloads supply DataBindingUtil's default component and
 * delegate to the deprecated ones that take it explicitly.
 */
package com.bratanor.citycon.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.bratanor.citycon.community.R;
import com.bratanor.citycon.community.viewmodels.BecomeOneOfUsViewModel;

public abstract class BecomeOneOfUsFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView becomeOneOfUs;

  @NonNull
  public final TextView bestOffers;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextInputLayout emailW;

  @NonNull
  public final TextView introduceEmail;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextInputLayout phoneW;

  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final Button submitButtom;

  @NonNull
  public final TextView textView;

  /**
   * Only the subclass setter writes this field. getViewModel returns it as stored and may return
   * null before any model is set.
   */
  @Bindable
  public BecomeOneOfUsViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable values this binding tracks;
   * BecomeOneOfUsFragmentLayoutBindingImpl passes 1 for the user LiveData.
   */
  public BecomeOneOfUsFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView becomeOneOfUs, TextView bestOffers, EditText email,
      TextInputLayout emailW, TextView introduceEmail, EditText phone, TextInputLayout phoneW,
      LinearLayout progressBar, Button submitButtom, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.becomeOneOfUs = becomeOneOfUs;
    this.bestOffers = bestOffers;
    this.email = email;
    this.emailW = emailW;
    this.introduceEmail = introduceEmail;
    this.phone = phone;
    this.phoneW = phoneW;
    this.progressBar = progressBar;
    this.submitButtom = submitButtom;
    this.textView = textView;
  }

  /**
   * In BecomeOneOfUsFragmentLayoutBindingImpl this stores the model, sets a dirty bit, notifies
   * BR.viewModel and requests a rebind.
   */
  public abstract void setViewModel(@Nullable BecomeOneOfUsViewModel viewModel);

  @Nullable
  public BecomeOneOfUsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot decides whether the inflated layout is added to root or only takes its layout
   * parameters from it.
   */
  @NonNull
  public static BecomeOneOfUsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BecomeOneOfUsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call or the one below, so the layout id appears only in
    // these two places and in bind.
    return ViewDataBinding.<BecomeOneOfUsFragmentLayoutBinding>inflateInternal(inflater, R.layout.become_one_of_us_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BecomeOneOfUsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BecomeOneOfUsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the inflated root is not attached anywhere and gets no parent
    // layout parameters.
    return ViewDataBinding.<BecomeOneOfUsFragmentLayoutBinding>inflateInternal(inflater, R.layout.become_one_of_us_fragment_layout, null, false, component);
  }

  /**
   * Binds a view that was already inflated, using the default component.
   */
  public static BecomeOneOfUsFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BecomeOneOfUsFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this layout's
    // binding type.
    return (BecomeOneOfUsFragmentLayoutBinding)bind(component, view, R.layout.become_one_of_us_fragment_layout);
  }
}
