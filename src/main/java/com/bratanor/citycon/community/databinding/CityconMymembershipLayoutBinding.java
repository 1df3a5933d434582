/*
 * Declares the view fields and the view-model slot of the membership screen binding, plus the
 * static factories that create one; setViewModel and the change tracking are left to a subclass.
 * The constructor takes the views in a fixed order and stores each in a final field, so callers
 * reach headers, containers, buttons and the member-extras RecyclerView without looking them up.
 * Every inflate and bind overload ends in ViewDataBinding with the same layout resource, and the
 * overloads without a component argument pass DataBindingUtil's default component.
 */
package com.bratanor.citycon.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.citycon.community.R;
import com.bratanor.citycon.community.viewmodels.MyMembershipViewModel;

/**
 * mViewModel is read here, but writing it and scheduling rebinds belong to setViewModel in a
 * concrete subclass.
 */
public abstract class CityconMymembershipLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout benefitsContainer;
    @NonNull
    public final TextView benefitsHeader;
    @NonNull
    public final LinearLayout benefitsView;
    @NonNull
    public final TextView couponEmptyView;
    @NonNull
    public final Guideline couponGuideline;
    @NonNull
    public final FrameLayout couponsContainer;
    @NonNull
    public final TextView couponsHeader;
    @NonNull
    public final TextView couponsSeeAll;
    @NonNull
    public final View disabledView;
    /**
     * Wraps a ViewStub, so the first coupon view and its binding do not exist until that stub is
     * inflated.
     */
    @NonNull
    public final ViewStubProxy firstCouponViewStub;
    @NonNull
    public final TextView forMembersOnly;
    @NonNull
    public final Button join;
    @NonNull
    public final ConstraintLayout loginContainer;
    @NonNull
    public final TextView memberExtraHeader;
    @NonNull
    public final RecyclerView memberExtras;
    @NonNull
    public final ConstraintLayout memberExtrasContainer;
    @NonNull
    public final ConstraintLayout parkingBenefitContainer;
    @NonNull
    public final TextView parkingBenefitHeader;
    @NonNull
    public final LinearLayout parkingBenefitsView;
    /**
     * Second coupon stub, with the same deferred inflation as firstCouponViewStub.
     */
    @NonNull
    public final ViewStubProxy secondCouponViewStub;
    @NonNull
    public final Button signIn;
    @NonNull
    public final TextView takeInUse;
    @NonNull
    public final View view1;
    @NonNull
    public final ConstraintLayout viewProfileContainer;
    @NonNull
    public final TextView viewProfileHeader;
    @Bindable
    public MyMembershipViewModel mViewModel;

    /**
     * _localFieldCount is the number of observed slots the subclass uses. The views must come in
     * exactly this parameter order: nine are TextViews and five are ConstraintLayouts, so swapping
     * two of the same type compiles but attaches the wrong view to a field.
     */
    public CityconMymembershipLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout benefitsContainer, TextView benefitsHeader, LinearLayout benefitsView
            , TextView couponEmptyView, Guideline couponGuideline, FrameLayout couponsContainer
            , TextView couponsHeader, TextView couponsSeeAll, View disabledView
            , ViewStubProxy firstCouponViewStub, TextView forMembersOnly, Button join
            , ConstraintLayout loginContainer, TextView memberExtraHeader, RecyclerView memberExtras
            , ConstraintLayout memberExtrasContainer, ConstraintLayout parkingBenefitContainer
            , TextView parkingBenefitHeader, LinearLayout parkingBenefitsView
            , ViewStubProxy secondCouponViewStub, Button signIn, TextView takeInUse
            , View view1, ConstraintLayout viewProfileContainer, TextView viewProfileHeader
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.benefitsContainer = benefitsContainer;
        this.benefitsHeader = benefitsHeader;
        this.benefitsView = benefitsView;
        this.couponEmptyView = couponEmptyView;
        this.couponGuideline = couponGuideline;
        this.couponsContainer = couponsContainer;
        this.couponsHeader = couponsHeader;
        this.couponsSeeAll = couponsSeeAll;
        this.disabledView = disabledView;
        this.firstCouponViewStub = firstCouponViewStub;
        this.forMembersOnly = forMembersOnly;
        this.join = join;
        this.loginContainer = loginContainer;
        this.memberExtraHeader = memberExtraHeader;
        this.memberExtras = memberExtras;
        this.memberExtrasContainer = memberExtrasContainer;
        this.parkingBenefitContainer = parkingBenefitContainer;
        this.parkingBenefitHeader = parkingBenefitHeader;
        this.parkingBenefitsView = parkingBenefitsView;
        this.secondCouponViewStub = secondCouponViewStub;
        this.signIn = signIn;
        this.takeInUse = takeInUse;
        this.view1 = view1;
        this.viewProfileContainer = viewProfileContainer;
        this.viewProfileHeader = viewProfileHeader;
    }

    /**
     * Short form of the component overload that uses the default component; root and attachToRoot
     * are passed through unchanged.
     */
    @NonNull
    public static CityconMymembershipLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds to a view already inflated from this layout, using the default component.
     */
    public static CityconMymembershipLayoutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, through the component overload below.
     */
    @NonNull
    public static CityconMymembershipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Implemented by the subclass, which stores the value in mViewModel and asks for a rebind.
     */
    public abstract void setViewModel(@Nullable MyMembershipViewModel ViewModel);

    @Nullable
    public MyMembershipViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Form that takes an explicit component; it passes the layout id to ViewDataBinding.bind and
     * casts the result to this type.
     */
    @Deprecated
    public static CityconMymembershipLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (CityconMymembershipLayoutBinding)bind(component, view, R.layout.citycon_mymembership_layout);
    }

    @NonNull
    @Deprecated
    public static CityconMymembershipLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Common path for inflating with a parent: the layout id, parent, attach flag and
        // component all go to inflateInternal.
        return (CityconMymembershipLayoutBinding)ViewDataBinding.<CityconMymembershipLayoutBinding>inflateInternal(inflater, R.layout.citycon_mymembership_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static CityconMymembershipLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same path with a null parent and attachToRoot false, so the new root is not placed in
        // any container.
        return (CityconMymembershipLayoutBinding)ViewDataBinding.<CityconMymembershipLayoutBinding>inflateInternal(inflater, R.layout.citycon_mymembership_layout, null, false, component);
    }
}
