/*
 * Declares the binding type for the marketing permissions layout. It holds fourteen of the
 * layout's views as final fields and a MarketingPermissionsViewModel variable whose setter a
 * subclass must implement. The views are the continue button, title, description, container, and
 * for each of email and SMS a label, date text, separator, switch and barrier. The static inflate
 * and bind methods fix the layout resource to marketing_permissions_activity. Overloads without a
 * component fall back to DataBindingUtil's default component.
 */
package com.bratanor.citycon.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.bratanor.citycon.community.viewmodels.MarketingPermissionsViewModel;

public abstract class MarketingPermissionsActivityBinding extends ViewDataBinding {
    // variables
    @Bindable
    public MarketingPermissionsViewModel mViewmodel;
    /**
     * The variable is spelled viewmodel with a lower-case m, so the setter and getter keep that
     * spelling; getViewmodel returns the last stored model, or null before any set.
     */
    public abstract void setViewmodel (@Nullable MarketingPermissionsViewModel viewmodel);
    @Nullable
    public MarketingPermissionsViewModel getViewmodel() {
        return mViewmodel;
    }
    /**
     * Parameters run in alphabetical order of the field names; several share a type (TextView,
     * Switch, Barrier, View), so a caller that swaps two of them still compiles but wires the
     * wrong view to a field.
     */
    public MarketingPermissionsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,@NonNull Button continueBtn
        ,@NonNull TextView description
        ,@NonNull TextView email
        ,@NonNull TextView emailDate
        ,@NonNull View emailSeparator
        ,@NonNull Switch emailSwitch
        ,@NonNull Barrier horizontalEmail
        ,@NonNull Barrier horizontalSms
        ,@NonNull ConstraintLayout permissionsContainer
        ,@NonNull TextView sms
        ,@NonNull TextView smsDate
        ,@NonNull View smsSeparator
        ,@NonNull Switch smsSwitch
        ,@NonNull TextView title
    ) {
        // _localFieldCount tells the base class how many observable fields the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.continueBtn = continueBtn;
        this.description = description;
        this.email = email;
        this.emailDate = emailDate;
        this.emailSeparator = emailSeparator;
        this.emailSwitch = emailSwitch;
        this.horizontalEmail = horizontalEmail;
        this.horizontalSms = horizontalSms;
        this.permissionsContainer = permissionsContainer;
        this.sms = sms;
        this.smsDate = smsDate;
        this.smsSeparator = smsSeparator;
        this.smsSwitch = smsSwitch;
        this.title = title;
    }
    @NonNull
    public final Button continueBtn;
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
    public final ConstraintLayout permissionsContainer;
    @NonNull
    public final TextView sms;
    @NonNull
    public final TextView smsDate;
    @NonNull
    public final View smsSeparator;
    @NonNull
    public final Switch smsSwitch;
    @NonNull
    public final TextView title;
    @NonNull
    public static MarketingPermissionsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MarketingPermissionsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MarketingPermissionsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns its binding; the cast holds only while
        // marketing_permissions_activity is bound to this type.
        return (MarketingPermissionsActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.marketing_permissions_activity, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static MarketingPermissionsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (MarketingPermissionsActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.marketing_permissions_activity, root, attachToRoot, bindingComponent);
    }
    public static MarketingPermissionsActivityBinding bind(@NonNull View view) {
        // The view must be the root of an inflated marketing_permissions_activity layout, or the
        // cast in the overload it delegates to fails.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MarketingPermissionsActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (MarketingPermissionsActivityBinding)bind(bindingComponent, view, R.layout.marketing_permissions_activity);
    }
}
