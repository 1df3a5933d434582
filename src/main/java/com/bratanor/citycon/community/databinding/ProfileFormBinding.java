/*
 * Declares the view fields and the view-model slot of the profile form's binding, leaving
 * setViewModel and the update logic to a subclass. The static inflate and bind methods produce the
 * binding for R.layout.profile_form, either by inflating the layout or by attaching to views
 * already inflated from it.
 */
package com.bratanor.citycon.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.bratanor.citycon.community.R;
import com.bratanor.citycon.community.viewmodels.ProfileFormViewModel;

public abstract class ProfileFormBinding extends ViewDataBinding {
  @NonNull
  public final EditText birthYearEt;

  @NonNull
  public final TextInputLayout birthYearW;

  @NonNull
  public final EditText firstname;

  @NonNull
  public final TextInputLayout firstnameW;

  @NonNull
  public final EditText lastname;

  @NonNull
  public final TextInputLayout lastnameW;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final EditText userGenderEt;

  @NonNull
  public final TextInputLayout userGenderW;

  @NonNull
  public final EditText zipcode;

  @NonNull
  public final TextInputLayout zipcodeW;

  @Bindable
  public ProfileFormViewModel mViewModel;

  /**
   * The local-field count goes straight to the base class, which sizes its table of observed
   * fields with it; the views are stored exactly as passed.
   */
  public ProfileFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText birthYearEt, TextInputLayout birthYearW, EditText firstname,
      TextInputLayout firstnameW, EditText lastname, TextInputLayout lastnameW, Button nextBtn,
      EditText userGenderEt, TextInputLayout userGenderW, EditText zipcode,
      TextInputLayout zipcodeW) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthYearEt = birthYearEt;
    this.birthYearW = birthYearW;
    this.firstname = firstname;
    this.firstnameW = firstnameW;
    this.lastname = lastname;
    this.lastnameW = lastnameW;
    this.nextBtn = nextBtn;
    this.userGenderEt = userGenderEt;
    this.userGenderW = userGenderW;
    this.zipcode = zipcode;
    this.zipcodeW = zipcodeW;
  }

  public abstract void setViewModel(@Nullable ProfileFormViewModel viewModel);

  @Nullable
  public ProfileFormViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The overloads without a component use DataBindingUtil's default component; the deprecated
    // ones take it explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates profile_form into root, attaching it only when attachToRoot is
    // true, and returns the binding typed as this class.
    return ViewDataBinding.<ProfileFormBinding>inflateInternal(inflater, R.layout.profile_form, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfileFormBinding>inflateInternal(inflater, R.layout.profile_form, null, false, component);
  }

  public static ProfileFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileFormBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view inflated from profile_form; the cast fails if the
    // result is some other binding type.
    return (ProfileFormBinding)bind(component, view, R.layout.profile_form);
  }
}
