package com.bratanor.citycon.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratanor.citycon.community.R;
import com.bratanor.citycon.community.viewmodels.CityconProfilePermissionsViewModel;

/**
 * Binding for citycon_profile_permissions.xml: the views with an id or a binding expression, and the variable viewmodel.
 */
public abstract class CityconProfilePermissionsBinding extends ViewDataBinding {
    // variables
    @Bindable
    public CityconProfilePermissionsViewModel mViewmodel;
    public abstract void setViewmodel (@Nullable CityconProfilePermissionsViewModel viewmodel);
    @Nullable
    public CityconProfilePermissionsViewModel getViewmodel() {
        return mViewmodel;
    }
    public CityconProfilePermissionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,@NonNull TextView description
        ,@NonNull TextView email
        ,@NonNull TextView emailDate
        ,@NonNull View emailSeparator
        ,@NonNull Switch emailSwitch
        ,@NonNull Barrier horizontalEmail
        ,@NonNull Barrier horizontalSms
        ,@NonNull Barrier horizontalTerms
        ,@NonNull LinearLayout menuContainer
        ,@NonNull TextView permissionsTitle
        ,@NonNull ProgressBar profileProgressBar
        ,@NonNull TextView profileTextView
        ,@NonNull TextView saveBtn
        ,@NonNull TextView sms
        ,@NonNull TextView smsDate
        ,@NonNull View smsSeparator
        ,@NonNull Switch smsSwitch
        ,@NonNull ConstraintLayout termsBtn
        ,@NonNull ImageView termsChevron
        ,@NonNull TextView termsOfService
        ,@NonNull TextView termsOfServiceAcceptanceDate
        ,@NonNull View termsSeparator
        ,@NonNull TextView termsTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.email = email;
        this.emailDate = emailDate;
        this.emailSeparator = emailSeparator;
        this.emailSwitch = emailSwitch;
        this.horizontalEmail = horizontalEmail;
        this.horizontalSms = horizontalSms;
        this.horizontalTerms = horizontalTerms;
        this.menuContainer = menuContainer;
        this.permissionsTitle = permissionsTitle;
        this.profileProgressBar = profileProgressBar;
        this.profileTextView = profileTextView;
        this.saveBtn = saveBtn;
        this.sms = sms;
        this.smsDate = smsDate;
        this.smsSeparator = smsSeparator;
        this.smsSwitch = smsSwitch;
        this.termsBtn = termsBtn;
        this.termsChevron = termsChevron;
        this.termsOfService = termsOfService;
        this.termsOfServiceAcceptanceDate = termsOfServiceAcceptanceDate;
        this.termsSeparator = termsSeparator;
        this.termsTitle = termsTitle;
    }
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView email;
    @NonNull
    public final TextView emailDate;
    @NonNull
    public final View emailSeparator;
    @NonNull
    public final Switch emailSwitch;
    @NonNull
    public final Barrier horizontalEmail;
    @NonNull
    public final Barrier horizontalSms;
    @NonNull
    public final Barrier horizontalTerms;
    @NonNull
    public final LinearLayout menuContainer;
    @NonNull
    public final TextView permissionsTitle;
    @NonNull
    public final ProgressBar profileProgressBar;
    @NonNull
    public final TextView profileTextView;
    @NonNull
    public final TextView saveBtn;
    @NonNull
    public final TextView sms;
    @NonNull
    public final TextView smsDate;
    @NonNull
    public final View smsSeparator;
    @NonNull
    public final Switch smsSwitch;
    @NonNull
    public final ConstraintLayout termsBtn;
    @NonNull
    public final ImageView termsChevron;
    @NonNull
    public final TextView termsOfService;
    @NonNull
    public final TextView termsOfServiceAcceptanceDate;
    @NonNull
    public final View termsSeparator;
    @NonNull
    public final TextView termsTitle;
    @NonNull
    public static CityconProfilePermissionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CityconProfilePermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CityconProfilePermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (CityconProfilePermissionsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.citycon_profile_permissions, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static CityconProfilePermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CityconProfilePermissionsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.citycon_profile_permissions, root, attachToRoot, bindingComponent);
    }
    public static CityconProfilePermissionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CityconProfilePermissionsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CityconProfilePermissionsBinding)bind(bindingComponent, view, R.layout.citycon_profile_permissions);
    }
}
