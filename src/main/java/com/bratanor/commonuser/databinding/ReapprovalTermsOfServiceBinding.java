/*
 * Declares the binding for the reapproval_terms_of_service layout: the layout's twelve views as
 * final fields, the bound ReApprovalTermsOfServiceViewModel, and static inflate and bind
 * factories. Each factory passes this layout id to ViewDataBinding.inflateInternal or bind, which
 * create the concrete subclass. The caller then attaches the model through the abstract
 * setViewModel, which the subclass uses to schedule a refresh of the views.
 */
package com.bratanor.commonuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratanor.commonuser.R;
import com.bratanor.user.viewmodels.ReApprovalTermsOfServiceViewModel;

public abstract class ReapprovalTermsOfServiceBinding extends ViewDataBinding {
  @NonNull
  public final Switch ageLimitS;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final RelativeLayout termsOfServiceFirst;

  @NonNull
  public final Switch termsOfServiceFirstS;

  @NonNull
  public final TextView termsOfServiceFirstT;

  @NonNull
  public final RelativeLayout termsOfServiceSecond;

  @NonNull
  public final Switch termsOfServiceSecondS;

  @NonNull
  public final TextView termsOfServiceSecondT;

  @NonNull
  public final TextView title;

  /**
   * Assigned by setViewModel in the subclass; writing this public field directly skips the dirty
   * flag and the rebind that setViewModel performs, so the views keep showing values from the old
   * model.
   */
  @Bindable
  public ReApprovalTermsOfServiceViewModel mViewModel;

  public ReapprovalTermsOfServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch ageLimitS, Button cancelBtn, Button continueBtn, TextView description,
      LinearLayout navigationBar, RelativeLayout termsOfServiceFirst, Switch termsOfServiceFirstS,
      TextView termsOfServiceFirstT, RelativeLayout termsOfServiceSecond,
      Switch termsOfServiceSecondS, TextView termsOfServiceSecondT, TextView title) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 5, one
    // slot for each LiveData it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.ageLimitS = ageLimitS;
    this.cancelBtn = cancelBtn;
    this.continueBtn = continueBtn;
    this.description = description;
    this.navigationBar = navigationBar;
    this.termsOfServiceFirst = termsOfServiceFirst;
    this.termsOfServiceFirstS = termsOfServiceFirstS;
    this.termsOfServiceFirstT = termsOfServiceFirstT;
    this.termsOfServiceSecond = termsOfServiceSecond;
    this.termsOfServiceSecondS = termsOfServiceSecondS;
    this.termsOfServiceSecondT = termsOfServiceSecondT;
    this.title = title;
  }

  @Nullable
  public ReApprovalTermsOfServiceViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations store the model, mark the model-dependent bindings dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable ReApprovalTermsOfServiceViewModel viewModel);

  @NonNull
  public static ReapprovalTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot false, root only supplies layout
    // parameters and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReapprovalTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters are applied and the view is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReapprovalTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReapprovalTermsOfServiceBinding>inflateInternal(inflater, com.bratanor.commonuser.R.layout.reapproval_terms_of_service, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ReapprovalTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReapprovalTermsOfServiceBinding>inflateInternal(inflater, com.bratanor.commonuser.R.layout.reapproval_terms_of_service, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated view; its root must carry this layout's binding tag, otherwise the
   * mapper throws.
   */
  public static ReapprovalTermsOfServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReapprovalTermsOfServiceBinding bind(@NonNull View view, @Nullable Object component
      ) {
    // The cast is needed because the base bind returns a general ViewDataBinding.
    return (ReapprovalTermsOfServiceBinding)bind(component, view, com.bratanor.commonuser.R.layout.reapproval_terms_of_service);
  }
}
