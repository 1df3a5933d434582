/*
 * Declares the typed view handle for the verification-code registration layout. It holds the code
 * EditText, the labels and a ButtonWithProgressbarView, plus the bindable CodeVerificationModel
 * slot. Each static inflate or bind factory resolves to ViewDataBinding.inflateInternal or bind
 * with R.layout.register_verification. The object returned is the concrete subclass, which
 * implements setViewModel to record the change and schedule a rebind.
 */
package com.bratanor.citycon.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratanor.citycon.community.R;
import com.bratanor.citycon.community.viewmodels.CodeVerificationModel;
import com.bratanor.hyperinutils.view.ButtonWithProgressbarView;

public abstract class RegisterVerificationBinding extends ViewDataBinding {
  @NonNull
  public final EditText code;

  @NonNull
  public final TextView codeLbl;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView didNotReceive;

  @NonNull
  public final TextView header;

  @NonNull
  public final ButtonWithProgressbarView registerBtn;

  /**
   * Null until setViewModel runs; getViewModel returns it as is.
   */
  @Bindable
  public CodeVerificationModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding to size the observable slots; the views are stored as
   * given.
   */
  public RegisterVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText code, TextView codeLbl, TextView description, TextView didNotReceive, TextView header,
      ButtonWithProgressbarView registerBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.code = code;
    this.codeLbl = codeLbl;
    this.description = description;
    this.didNotReceive = didNotReceive;
    this.header = header;
    this.registerBtn = registerBtn;
  }

  /**
   * Implementations store the model and request a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable CodeVerificationModel viewModel);

  @Nullable
  public CodeVerificationModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RegisterVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegisterVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.register_verification, null, false, component);
  }

  @NonNull
  public static RegisterVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is true, the inflated root is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegisterVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RegisterVerificationBinding>inflateInternal(inflater, R.layout.register_verification, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from register_verification instead of creating a new one; the
   * cast in the overload assumes that layout.
   */
  public static RegisterVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegisterVerificationBinding bind(@NonNull View view, @Nullable Object component) {
    return (RegisterVerificationBinding)bind(component, view, R.layout.register_verification);
  }
}
