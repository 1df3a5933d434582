/*
 * Binds the profile form's five text fields both ways to the community user held in the
 * communityUser LiveData of ProfileFormViewModel. executeBindings reads that user and sets all
 * five fields whenever any dirty bit is set, while five inverse listeners, attached through text
 * watchers on a full rebind, copy each field's text back into the same user object through its
 * setters. Only the LiveData is observed, as local field 0, so a new user value triggers a rebind
 * but the setter writes do not. setViewModel and onFieldChange only mark bits under a lock;
 * executeBindings takes and clears them.
 */
package com.bratanor.citycon.community.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bratanor.citycon.community.BR;
import com.bratanor.citycon.community.R;
import com.bratanor.citycon.community.viewmodels.ProfileFormViewModel;

public class ProfileFormBindingImpl extends ProfileFormBinding  {

    /**
     * Maps the ids of the input wrappers and the next button, which no expression binds, to slots
     * 6 to 11; the five edit fields take slots 1 to 5 and the root ScrollView slot 0, giving the
     * 12 slots mapBindings is asked for.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstname_w, 6);
        sViewsWithIds.put(R.id.lastname_w, 7);
        sViewsWithIds.put(R.id.user_gender_w, 8);
        sViewsWithIds.put(R.id.birth_year_w, 9);
        sViewsWithIds.put(R.id.zipcode_w, 10);
        sViewsWithIds.put(R.id.next_btn, 11);
    }
    @NonNull
    public final android.widget.ScrollView mboundView0;
    // bit 0: viewModel.communityUser, bit 1: viewModel, bit 2: full rebind
    public long mDirtyFlags = -1L;

    /**
     * mapBindings fills a 12-slot array from the root's view tree before the private constructor
     * casts each slot.
     */
    public ProfileFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ProfileFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: index 0, the communityUser LiveData, the only index given to
        // updateLiveDataRegistration and handled in onFieldChange. Slots are cast in the base
        // constructor's argument order, so birthYearEt is slot 4 and birthYearW slot 9; moving a
        // view in the layout breaks these casts.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.EditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.Button) bindings[11]
            , (android.widget.EditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            );
        // Clears the tags of the bound fields and the root once mapped, then attaches this binding
        // to the root.
        this.birthYearEt.setTag(null);
        this.firstname.setTag(null);
        this.lastname.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.userGenderEt.setTag(null);
        this.zipcode.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the full-rebind bit and
        // schedules the first pass, which both fills the fields and installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 2 is part of every mask in executeBindings, so it
                // covers any bits already set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the -1 a new instance starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; other ids return false, and a value of the wrong type
        // fails the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.bratanor.citycon.community.viewmodels.ProfileFormViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProfileFormViewModel ViewModel) {
        // Stored outside the lock; bit 1 then makes the next pass re-fetch communityUser from the
        // new view model and move the observer to it. With a null view model every field receives
        // null text.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0 is the communityUser LiveData registered in executeBindings; any other index
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCommunityUser(fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelCommunityUser(int fieldId) {
        // Only BR._all marks bit 0 and returns true, which asks for a rebind; other field ids are
        // ignored. A change made inside the user object without going through the LiveData does
        // not reach this method.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so changes arriving during this pass set new
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCommunityUserDateOfBirth = null;
        java.lang.String viewModelCommunityUserPostalCode = null;
        java.lang.String viewModelCommunityUserFirstName = null;
        androidx.lifecycle.LiveData<com.bratanor.user.interfaces.CommunityUserI> viewModelCommunityUser = null;
        com.bratanor.user.interfaces.CommunityUserI viewModelCommunityUserGetValue = null;
        java.lang.String viewModelCommunityUserLastName = null;
        java.lang.String viewModelCommunityUserGender = null;
        com.bratanor.citycon.community.viewmodels.ProfileFormViewModel viewModel = mViewModel;

        // 0x7 covers all three bits, so any change, whether a new user, a new view model or a full
        // rebind, re-reads the whole user and rewrites all five fields; there is no per-field bit.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.communityUser
                    viewModelCommunityUser = viewModel.getCommunityUser();
                }
                // Re-registers the observer on whatever LiveData the current view model returns;
                // null, from a missing view model, drops the registration.
                updateLiveDataRegistration(0, viewModelCommunityUser);


                if (viewModelCommunityUser != null) {
                    // read viewModel.communityUser.getValue()
                    viewModelCommunityUserGetValue = viewModelCommunityUser.getValue();
                }


                // With no user every string stays null, so all five fields are set to null
                // together.
                if (viewModelCommunityUserGetValue != null) {
                    // read viewModel.communityUser.getValue().dateOfBirth
                    viewModelCommunityUserDateOfBirth = viewModelCommunityUserGetValue.getDateOfBirth();
                    // read viewModel.communityUser.getValue().postalCode
                    viewModelCommunityUserPostalCode = viewModelCommunityUserGetValue.getPostalCode();
                    // read viewModel.communityUser.getValue().firstName
                    viewModelCommunityUserFirstName = viewModelCommunityUserGetValue.getFirstName();
                    // read viewModel.communityUser.getValue().lastName
                    viewModelCommunityUserLastName = viewModelCommunityUserGetValue.getLastName();
                    // read viewModel.communityUser.getValue().gender
                    viewModelCommunityUserGender = viewModelCommunityUserGetValue.getGender();
                }
        }
        // Same mask as the read phase, so the fields are written exactly when their values were
        // read.
        if ((dirtyFlags & 0x7L) != 0) {
            // birthYearEt shows the user's dateOfBirth string as-is and userGenderEt the gender
            // string; nothing is parsed or formatted here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthYearEt, viewModelCommunityUserDateOfBirth);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstname, viewModelCommunityUserFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastname, viewModelCommunityUserLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userGenderEt, viewModelCommunityUserGender);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zipcode, viewModelCommunityUserPostalCode);
        }
        // Text watchers are installed only on a full rebind, the first pass after construction or
        // after invalidateAll. A new view model needs no reinstall because each listener reads
        // mViewModel when it fires. The three plain text callbacks are null; only the inverse
        // listener is passed.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.birthYearEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, birthYearEtandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstname, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstnameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastname, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastnameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userGenderEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userGenderEtandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.zipcode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, zipcodeandroidTextAttrChanged);
        }
    }
    // writes the last name field back to the community user
    public androidx.databinding.InverseBindingListener lastnameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's text as a String, then goes through viewModel, communityUser and
            // its current value; if any link is null the edit is dropped silently. The text is
            // written into the user object with setLastName rather than through setValue, so no
            // new LiveData value is emitted. A setText from executeBindings that fires this
            // watcher therefore only writes the same text back and starts no rebind loop.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(lastname);
            // localize variables for thread safety
            // viewModel.communityUser.getValue()
            com.bratanor.user.interfaces.CommunityUserI viewModelCommunityUserGetValue = null;
            // viewModel.communityUser.getValue() != null
            boolean viewModelCommunityUserGetValueJavaLangObjectNull = false;
            // viewModel.communityUser
            androidx.lifecycle.LiveData<com.bratanor.user.interfaces.CommunityUserI> viewModelCommunityUser = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.bratanor.citycon.community.viewmodels.ProfileFormViewModel viewModel = mViewModel;
            // viewModel.communityUser != null
            boolean viewModelCommunityUserJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCommunityUser = viewModel.getCommunityUser();


                viewModelCommunityUserJavaLangObjectNull = (viewModelCommunityUser) != (null);
                if (viewModelCommunityUserJavaLangObjectNull) {



                    viewModelCommunityUserGetValue = viewModelCommunityUser.getValue();


                    viewModelCommunityUserGetValueJavaLangObjectNull = (viewModelCommunityUserGetValue) != (null);
                    if (viewModelCommunityUserGetValueJavaLangObjectNull) {




                        viewModelCommunityUserGetValue.setLastName(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    // writes the zip code field back to the community user
    public androidx.databinding.InverseBindingListener zipcodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same chain as the last-name listener, ending in setPostalCode; the text is stored
            // unchecked, an empty field giving an empty string.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(zipcode);
            // localize variables for thread safety
            // viewModel.communityUser.getValue()
            com.bratanor.user.interfaces.CommunityUserI viewModelCommunityUserGetValue = null;
            // viewModel.communityUser.getValue() != null
            boolean viewModelCommunityUserGetValueJavaLangObjectNull = false;
            // viewModel.communityUser
            androidx.lifecycle.LiveData<com.bratanor.user.interfaces.CommunityUserI> viewModelCommunityUser = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.bratanor.citycon.community.viewmodels.ProfileFormViewModel viewModel = mViewModel;
            // viewModel.communityUser != null
            boolean viewModelCommunityUserJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCommunityUser = viewModel.getCommunityUser();


                viewModelCommunityUserJavaLangObjectNull = (viewModelCommunityUser) != (null);
                if (viewModelCommunityUserJavaLangObjectNull) {



                    viewModelCommunityUserGetValue = viewModelCommunityUser.getValue();


                    viewModelCommunityUserGetValueJavaLangObjectNull = (viewModelCommunityUserGetValue) != (null);
                    if (viewModelCommunityUserGetValueJavaLangObjectNull) {




                        viewModelCommunityUserGetValue.setPostalCode(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    // writes the first name field back to the community user
    public androidx.databinding.InverseBindingListener firstnameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same chain, writing the first-name text through setFirstName.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstname);
            // localize variables for thread safety
            // viewModel.communityUser.getValue()
            com.bratanor.user.interfaces.CommunityUserI viewModelCommunityUserGetValue = null;
            // viewModel.communityUser.getValue() != null
            boolean viewModelCommunityUserGetValueJavaLangObjectNull = false;
            // viewModel.communityUser
            androidx.lifecycle.LiveData<com.bratanor.user.interfaces.CommunityUserI> viewModelCommunityUser = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.bratanor.citycon.community.viewmodels.ProfileFormViewModel viewModel = mViewModel;
            // viewModel.communityUser != null
            boolean viewModelCommunityUserJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCommunityUser = viewModel.getCommunityUser();


                viewModelCommunityUserJavaLangObjectNull = (viewModelCommunityUser) != (null);
                if (viewModelCommunityUserJavaLangObjectNull) {



                    viewModelCommunityUserGetValue = viewModelCommunityUser.getValue();


                    viewModelCommunityUserGetValueJavaLangObjectNull = (viewModelCommunityUserGetValue) != (null);
                    if (viewModelCommunityUserGetValueJavaLangObjectNull) {




                        viewModelCommunityUserGetValue.setFirstName(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    // writes the birth year field back to the community user
    public androidx.databinding.InverseBindingListener birthYearEtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same chain, ending in setDateOfBirth: the birth-year text goes in as a plain String,
            // with no conversion to a number or date.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(birthYearEt);
            // localize variables for thread safety
            // viewModel.communityUser.getValue()
            com.bratanor.user.interfaces.CommunityUserI viewModelCommunityUserGetValue = null;
            // viewModel.communityUser.getValue() != null
            boolean viewModelCommunityUserGetValueJavaLangObjectNull = false;
            // viewModel.communityUser
            androidx.lifecycle.LiveData<com.bratanor.user.interfaces.CommunityUserI> viewModelCommunityUser = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.bratanor.citycon.community.viewmodels.ProfileFormViewModel viewModel = mViewModel;
            // viewModel.communityUser != null
            boolean viewModelCommunityUserJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCommunityUser = viewModel.getCommunityUser();


                viewModelCommunityUserJavaLangObjectNull = (viewModelCommunityUser) != (null);
                if (viewModelCommunityUserJavaLangObjectNull) {



                    viewModelCommunityUserGetValue = viewModelCommunityUser.getValue();


                    viewModelCommunityUserGetValueJavaLangObjectNull = (viewModelCommunityUserGetValue) != (null);
                    if (viewModelCommunityUserGetValueJavaLangObjectNull) {




                        viewModelCommunityUserGetValue.setDateOfBirth(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    // writes the gender field back to the community user
    public androidx.databinding.InverseBindingListener userGenderEtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same chain, ending in setGender with the field's raw text.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userGenderEt);
            // localize variables for thread safety
            // viewModel.communityUser.getValue()
            com.bratanor.user.interfaces.CommunityUserI viewModelCommunityUserGetValue = null;
            // viewModel.communityUser.getValue() != null
            boolean viewModelCommunityUserGetValueJavaLangObjectNull = false;
            // viewModel.communityUser
            androidx.lifecycle.LiveData<com.bratanor.user.interfaces.CommunityUserI> viewModelCommunityUser = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.bratanor.citycon.community.viewmodels.ProfileFormViewModel viewModel = mViewModel;
            // viewModel.communityUser != null
            boolean viewModelCommunityUserJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCommunityUser = viewModel.getCommunityUser();


                viewModelCommunityUserJavaLangObjectNull = (viewModelCommunityUser) != (null);
                if (viewModelCommunityUserJavaLangObjectNull) {



                    viewModelCommunityUserGetValue = viewModelCommunityUser.getValue();


                    viewModelCommunityUserGetValueJavaLangObjectNull = (viewModelCommunityUserGetValue) != (null);
                    if (viewModelCommunityUserGetValueJavaLangObjectNull) {




                        viewModelCommunityUserGetValue.setGender(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
}
