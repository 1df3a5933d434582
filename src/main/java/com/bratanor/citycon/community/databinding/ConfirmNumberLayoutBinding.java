/*
 * Declares the binding type for the confirm-number layout. It holds the layout's five named views
 * as final fields and a ConfirmNumberViewModel variable whose setter a subclass must implement.
 * The static inflate and bind methods fix the layout resource to confirm_number_layout. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads that take one.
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
import com.bratanor.citycon.community.viewmodels.ConfirmNumberViewModel;
import com.bratanor.hyperinutils.view.ButtonWithProgressbarView;

public abstract class ConfirmNumberLayoutBinding extends ViewDataBinding {
    // variables
    @Bindable
    public ConfirmNumberViewModel mViewModel;
    /**
     * The Impl subclass stores the model, marks it dirty and schedules a rebind; getViewModel
     * returns the last stored value, or null before any call.
     */
    public abstract void setViewModel (@Nullable ConfirmNumberViewModel viewModel);
    @Nullable
    public ConfirmNumberViewModel getViewModel() {
        return mViewModel;
    }
    public ConfirmNumberLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,@NonNull ButtonWithProgressbarView continueBtn
        ,@NonNull TextView description
        ,@NonNull TextView header
        ,@NonNull EditText phone
        ,@NonNull com.google.android.material.textfield.TextInputLayout phoneW
    ) {
        // _localFieldCount tells the base class how many observable fields the subclass will
        // register; the Impl passes 2.
        super(_bindingComponent, _root, _localFieldCount);
        this.continueBtn = continueBtn;
        this.description = description;
        this.header = header;
        this.phone = phone;
        this.phoneW = phoneW;
    }
    @NonNull
    public final ButtonWithProgressbarView continueBtn;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView header;
    @NonNull
    public final EditText phone;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout phoneW;
    @NonNull
    public static ConfirmNumberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the process-wide default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ConfirmNumberLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ConfirmNumberLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns its binding; the cast holds only while
        // confirm_number_layout is bound to this type.
        return (ConfirmNumberLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.confirm_number_layout, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ConfirmNumberLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ConfirmNumberLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.confirm_number_layout, root, attachToRoot, bindingComponent);
    }
    public static ConfirmNumberLayoutBinding bind(@NonNull View view) {
        // The view must be the root of an inflated confirm_number_layout, or the cast in the
        // overload it delegates to fails.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ConfirmNumberLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ConfirmNumberLayoutBinding)bind(bindingComponent, view, R.layout.confirm_number_layout);
    }
}
