/*
 * Declares the view references for the community edit layout and the static factories that inflate
 * it or bind an existing view to it. The constructor only stores the views it is handed, so a
 * concrete subclass must find them and pass them in the listed order; no binding variables are
 * declared here. The overloads without a component fill in DataBindingUtil's default component and
 * delegate to the deprecated overloads, which name R.layout.community_edit_fragment and let
 * ViewDataBinding create the instance.
 */
package com.bratanor.citycon.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratanor.citycon.community.R;

/**
 * Leaves the ViewDataBinding binding logic to a subclass; callers get instances through inflate or
 * bind.
 */
public abstract class CommunityEditFragmentBinding extends ViewDataBinding {
    /**
     * Inputs appear as TextView labels, EditText fields, TextView warnings and ImageView markers;
     * every field is final and marked non-null.
     */
    @NonNull
    public final TextView dateOfBirth;
    @NonNull
    public final EditText dateOfBirthEdit;
    @NonNull
    public final TextView dateOfBirthWarning;
    @NonNull
    public final TextView doneBtn;
    @NonNull
    public final LinearLayout editProfileHeader;
    @NonNull
    public final TextView email;
    @NonNull
    public final TextView emailDescription;
    @NonNull
    public final EditText emailEdit;
    @NonNull
    public final TextView emailWarning;
    @NonNull
    public final ImageView exclamationDateOfBirth;
    @NonNull
    public final ImageView exclamationEmailEdit;
    @NonNull
    public final ImageView exclamationFirstnameEdit;
    @NonNull
    public final ImageView exclamationGender;
    @NonNull
    public final ImageView exclamationLastnameEdit;
    @NonNull
    public final ImageView exclamationPhoneNumberEdit;
    @NonNull
    public final ImageView exclamationPostalCodeEdit;
    @NonNull
    public final ImageView exclamationRefferalCodeEdit;
    @NonNull
    public final TextView firstname;
    @NonNull
    public final EditText firstnameEdit;
    @NonNull
    public final TextView firstnameWarning;
    @NonNull
    public final TextView gender;
    @NonNull
    public final EditText genderEdit;
    @NonNull
    public final TextView genderWarning;
    @NonNull
    public final TextView lastname;
    @NonNull
    public final EditText lastnameEdit;
    @NonNull
    public final TextView lastnameWarning;
    @NonNull
    public final TextView phoneNumber;
    @NonNull
    public final EditText phoneNumberEdit;
    @NonNull
    public final TextView phoneNumberWarning;
    @NonNull
    public final TextView postalCode;
    @NonNull
    public final EditText postalCodeEdit;
    @NonNull
    public final TextView postalCodeWarning;
    @NonNull
    public final TextView profileTitle;
    @NonNull
    public final RelativeLayout referralCodeLayout;
    @NonNull
    public final EditText refferalCodeEdit;
    @NonNull
    public final TextView refferalCodeLabel;
    @NonNull
    public final TextView refferalCodeWarning;

    /**
     * Parameters follow the field order. _localFieldCount goes to ViewDataBinding, which sizes its
     * table of observed local fields with it, so a subclass must pass the count it registers.
     */
    public CommunityEditFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView dateOfBirth, EditText dateOfBirthEdit, TextView dateOfBirthWarning, TextView doneBtn,
        LinearLayout editProfileHeader, TextView email, TextView emailDescription, EditText emailEdit,
        TextView emailWarning, ImageView exclamationDateOfBirth, ImageView exclamationEmailEdit,
        ImageView exclamationFirstnameEdit, ImageView exclamationGender, ImageView exclamationLastnameEdit,
        ImageView exclamationPhoneNumberEdit, ImageView exclamationPostalCodeEdit,
        ImageView exclamationRefferalCodeEdit, TextView firstname, EditText firstnameEdit, TextView firstnameWarning,
        TextView gender, EditText genderEdit, TextView genderWarning, TextView lastname, EditText lastnameEdit,
        TextView lastnameWarning, TextView phoneNumber, EditText phoneNumberEdit, TextView phoneNumberWarning,
        TextView postalCode, EditText postalCodeEdit, TextView postalCodeWarning, TextView profileTitle,
        RelativeLayout referralCodeLayout, EditText refferalCodeEdit, TextView refferalCodeLabel,
        TextView refferalCodeWarning) {
        // super runs first. The assignments below make no null checks, so whatever the caller
        // passes is stored as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.dateOfBirth = dateOfBirth;
        this.dateOfBirthEdit = dateOfBirthEdit;
        this.dateOfBirthWarning = dateOfBirthWarning;
        this.doneBtn = doneBtn;
        this.editProfileHeader = editProfileHeader;
        this.email = email;
        this.emailDescription = emailDescription;
        this.emailEdit = emailEdit;
        this.emailWarning = emailWarning;
        this.exclamationDateOfBirth = exclamationDateOfBirth;
        this.exclamationEmailEdit = exclamationEmailEdit;
        this.exclamationFirstnameEdit = exclamationFirstnameEdit;
        this.exclamationGender = exclamationGender;
        this.exclamationLastnameEdit = exclamationLastnameEdit;
        this.exclamationPhoneNumberEdit = exclamationPhoneNumberEdit;
        this.exclamationPostalCodeEdit = exclamationPostalCodeEdit;
        this.exclamationRefferalCodeEdit = exclamationRefferalCodeEdit;
        this.firstname = firstname;
        this.firstnameEdit = firstnameEdit;
        this.firstnameWarning = firstnameWarning;
        this.gender = gender;
        this.genderEdit = genderEdit;
        this.genderWarning = genderWarning;
        this.lastname = lastname;
        this.lastnameEdit = lastnameEdit;
        this.lastnameWarning = lastnameWarning;
        this.phoneNumber = phoneNumber;
        this.phoneNumberEdit = phoneNumberEdit;
        this.phoneNumberWarning = phoneNumberWarning;
        this.postalCode = postalCode;
        this.postalCodeEdit = postalCodeEdit;
        this.postalCodeWarning = postalCodeWarning;
        this.profileTitle = profileTitle;
        this.referralCodeLayout = referralCodeLayout;
        this.refferalCodeEdit = refferalCodeEdit;
        this.refferalCodeLabel = refferalCodeLabel;
        this.refferalCodeWarning = refferalCodeWarning;
    }

    /**
     * Resolves the default DataBindingComponent, which is null when none has been set, and
     * delegates to the deprecated four-argument overload.
     */
    @NonNull
    public static CommunityEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, through the deprecated two-argument overload.
     */
    @NonNull
    public static CommunityEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view that is already inflated; the deprecated overload checks it against
     * community_edit_fragment.
     */
    public static CommunityEditFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates R.layout.community_edit_fragment and returns the binding created
     * for it, typed to this class; attachToRoot true adds the new view to root.
     */
    @Deprecated
    @NonNull
    public static CommunityEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CommunityEditFragmentBinding>inflateInternal(inflater, R.layout.community_edit_fragment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CommunityEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent, LayoutInflater does not resolve the root element's layout_
        // attributes against a parent.
        return ViewDataBinding.<CommunityEditFragmentBinding>inflateInternal(inflater, R.layout.community_edit_fragment, null, false, component);
    }

    /**
     * Delegates to ViewDataBinding.bind with this layout id and casts the result; the cast throws
     * if the returned binding is of another class.
     */
    @Deprecated
    public static CommunityEditFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (CommunityEditFragmentBinding)bind(component, view, R.layout.community_edit_fragment);
    }
}
