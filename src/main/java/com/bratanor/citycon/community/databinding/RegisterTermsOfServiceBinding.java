/*
 * Declares the typed view handle for the terms-of-service registration layout. It holds final
 * fields for the labels, the three check boxes and the register button, plus the bindable
 * ProfileFormViewModel slot. Every static inflate or bind factory resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.register_terms_of_service, and the object
 * returned is the concrete subclass. setViewModel is left abstract so that subclass can record the
 * change and schedule a rebind. Callers inflate or bind first, then hand the result a view model.
 */
package com.bratanor.citycon.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratanor.citycon.community.R;
import com.bratanor.citycon.community.viewmodels.ProfileFormViewModel;

public abstract class RegisterTermsOfServiceBinding extends ViewDataBinding {
  @NonNull
  public final TextView ageCheck;

  @NonNull
  public final CheckBox ageCheckEdit;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final CheckBox privacyPolicyEdit;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final TextView termsOfService;

  @NonNull
  public final CheckBox termsOfServiceEdit;

  @NonNull
  public final TextView title;

  /**
   * Holds the current view model, which the subclass's setViewModel writes and getViewModel
   * returns; it is null until a model is set.
   */
  @Bindable
  public ProfileFormViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sizes the observable slots the subclass
   * can register; the view arguments are stored unchanged.
   */
  public RegisterTermsOfServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ageCheck, CheckBox ageCheckEdit, TextView description, TextView privacyPolicy,
      CheckBox privacyPolicyEdit, Button registerBtn, TextView termsOfService,
      CheckBox termsOfServiceEdit, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageCheck = ageCheck;
    this.ageCheckEdit = ageCheckEdit;
    this.description = description;
    this.privacyPolicy = privacyPolicy;
    this.privacyPolicyEdit = privacyPolicyEdit;
    this.registerBtn = registerBtn;
    this.termsOfService = termsOfService;
    this.termsOfServiceEdit = termsOfServiceEdit;
    this.title = title;
  }

  /**
   * Implementations store the model in mViewModel and request a rebind; null is accepted, and in
   * the implementation shown it leaves every check box unchecked on the next pass.
   */
  public abstract void setViewModel(@Nullable ProfileFormViewModel viewModel);

  @Nullable
  public ProfileFormViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component from DataBindingUtil; the inflated root is not attached to
   * any parent.
   */
  @NonNull
  public static RegisterTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegisterTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the caller must add the returned root view to
    // its container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.register_terms_of_service, null, false, component);
  }

  @NonNull
  public static RegisterTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root as part of inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegisterTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RegisterTermsOfServiceBinding>inflateInternal(inflater, R.layout.register_terms_of_service, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from register_terms_of_service, such as a fragment's root,
   * instead of inflating a new one.
   */
  public static RegisterTermsOfServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegisterTermsOfServiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from this layout; the component argument goes first, as the
    // underlying bind expects.
    return (RegisterTermsOfServiceBinding)bind(component, view, R.layout.register_terms_of_service);
  }
}
