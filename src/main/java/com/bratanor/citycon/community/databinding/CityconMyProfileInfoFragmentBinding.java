/*
 * Declares the binding for the citycon_my_profile_info_fragment layout and holds a bindable
 * MyProfileViewModel. Its final fields are the layout's views: text fields, containers, icons and
 * layout helpers such as guidelines, a barrier and separators. Setting the view model is left
 * abstract. The static factories inflate the layout or bind an existing view through
 * ViewDataBinding with this layout's id. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads that take one.
 */
package com.bratanor.citycon.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratanor.citycon.community.R;
import com.bratanor.citycon.community.viewmodels.MyProfileViewModel;

public abstract class CityconMyProfileInfoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView birthYear;

  @NonNull
  public final LinearLayout birthYearContainer;

  @NonNull
  public final TextView birthYearLbl;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final Guideline cardTextGuideline;

  @NonNull
  public final TextView communityId;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final TextView emailAddress;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Guideline logoGuideline;

  @NonNull
  public final TextView loyaltyCard;

  @NonNull
  public final TextView name;

  @NonNull
  public final Barrier nameBarrier;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView postalCode;

  @NonNull
  public final LinearLayout postalCodeContainer;

  @NonNull
  public final TextView postalCodeLbl;

  @NonNull
  public final Guideline profileGuideline;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final ImageView shoppingCenterLogo;

  @NonNull
  public final TextView userName;

  /**
   * getViewModel returns this field exactly as stored and may return null before a model is set.
   */
  @Bindable
  public MyProfileViewModel mViewModel;

  /**
   * The views are handed in already resolved, and the constructor only stores them.
   * _localFieldCount tells the base class how many observable values the concrete binding will
   * register.
   */
  public CityconMyProfileInfoFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView birthYear, LinearLayout birthYearContainer,
      TextView birthYearLbl, ConstraintLayout cardContainer, Guideline cardTextGuideline,
      TextView communityId, ConstraintLayout contentContainer, ImageView editIcon,
      TextView emailAddress, ImageView image, Guideline logoGuideline, TextView loyaltyCard,
      TextView name, Barrier nameBarrier, TextView phoneNumber, TextView postalCode,
      LinearLayout postalCodeContainer, TextView postalCodeLbl, Guideline profileGuideline,
      View separator1, View separator2, ImageView shoppingCenterLogo, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthYear = birthYear;
    this.birthYearContainer = birthYearContainer;
    this.birthYearLbl = birthYearLbl;
    this.cardContainer = cardContainer;
    this.cardTextGuideline = cardTextGuideline;
    this.communityId = communityId;
    this.contentContainer = contentContainer;
    this.editIcon = editIcon;
    this.emailAddress = emailAddress;
    this.image = image;
    this.logoGuideline = logoGuideline;
    this.loyaltyCard = loyaltyCard;
    this.name = name;
    this.nameBarrier = nameBarrier;
    this.phoneNumber = phoneNumber;
    this.postalCode = postalCode;
    this.postalCodeContainer = postalCodeContainer;
    this.postalCodeLbl = postalCodeLbl;
    this.profileGuideline = profileGuideline;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.shoppingCenterLogo = shoppingCenterLogo;
    this.userName = userName;
  }

  /**
   * Only the contract is declared here; getViewModel below reads the same mViewModel field,
   * whatever the implementation stores in it.
   */
  public abstract void setViewModel(@Nullable MyProfileViewModel viewModel);

  @Nullable
  public MyProfileViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot decides whether the inflated layout joins root or only takes its layout
   * parameters from it.
   */
  @NonNull
  public static CityconMyProfileInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CityconMyProfileInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This call and the one in the inflater-only overload below are the only places where this
    // layout is inflated.
    return ViewDataBinding.<CityconMyProfileInfoFragmentBinding>inflateInternal(inflater, R.layout.citycon_my_profile_info_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CityconMyProfileInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and delegates to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CityconMyProfileInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the inflated layout detached and without parent layout
    // parameters.
    return ViewDataBinding.<CityconMyProfileInfoFragmentBinding>inflateInternal(inflater, R.layout.citycon_my_profile_info_fragment, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static CityconMyProfileInfoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CityconMyProfileInfoFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, which is cast to this layout's binding
    // type.
    return (CityconMyProfileInfoFragmentBinding)bind(component, view, R.layout.citycon_my_profile_info_fragment);
  }
}
