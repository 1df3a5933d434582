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
 * Binding for citycon_login_verification_request.xml: the views with an id or a binding expression, and the variable viewModel.
 */
public abstract class CityconLoginVerificationRequestBinding extends ViewDataBinding {
    // variables
    @Bindable
    public LoginViewModel mViewModel;
    public abstract void setViewModel (@Nullable LoginViewModel viewModel);
    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }
    public CityconLoginVerificationRequestBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,@NonNull EditText code
        ,@NonNull TextView description
        ,@NonNull TextView didNotReceive
        ,@NonNull ButtonWithProgressbarView okBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.code = code;
        this.description = description;
        this.didNotReceive = didNotReceive;
        this.okBtn = okBtn;
    }
    @NonNull
    public final EditText code;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView didNotReceive;
    @NonNull
    public final ButtonWithProgressbarView okBtn;
    @NonNull
    public static CityconLoginVerificationRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CityconLoginVerificationRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CityconLoginVerificationRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (CityconLoginVerificationRequestBinding) ViewDataBinding.inflateInternal(inflater, R.layout.citycon_login_verification_request, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static CityconLoginVerificationRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CityconLoginVerificationRequestBinding) ViewDataBinding.inflateInternal(inflater, R.layout.citycon_login_verification_request, root, attachToRoot, bindingComponent);
    }
    public static CityconLoginVerificationRequestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CityconLoginVerificationRequestBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CityconLoginVerificationRequestBinding)bind(bindingComponent, view, R.layout.citycon_login_verification_request);
    }
}
