package com.bratanor.cityconlogin.databinding;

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

import com.bratanor.cityconlogin.R;
import com.bratanor.hyperinutils.view.ButtonWithProgressbarView;
import com.bratanor.login.viewmodel.LoginViewModel;

/**
 * Binding for citycon_login_request_layout.xml: the views with an id or a binding expression, and the variable viewModel.
 */
public abstract class CityconLoginRequestLayoutBinding extends ViewDataBinding {
    // variables
    @Bindable
    public LoginViewModel mViewModel;
    public abstract void setViewModel (@Nullable LoginViewModel viewModel);
    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }
    public CityconLoginRequestLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,@NonNull ButtonWithProgressbarView continueBtn
        ,@NonNull TextView description
        ,@NonNull EditText phone
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueBtn = continueBtn;
        this.description = description;
        this.phone = phone;
    }
    @NonNull
    public final ButtonWithProgressbarView continueBtn;
    @NonNull
    public final TextView description;
    @NonNull
    public final EditText phone;
    @NonNull
    public static CityconLoginRequestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CityconLoginRequestLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CityconLoginRequestLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (CityconLoginRequestLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.citycon_login_request_layout, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static CityconLoginRequestLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CityconLoginRequestLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.citycon_login_request_layout, root, attachToRoot, bindingComponent);
    }
    public static CityconLoginRequestLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CityconLoginRequestLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CityconLoginRequestLayoutBinding)bind(bindingComponent, view, R.layout.citycon_login_request_layout);
    }
}
