/*
 * Keeps the views of the profile info screen in step with a MyProfileViewModel in both directions.
 * Four observed sources fill four slots: birth date (slot 0), the community user LiveData (slot
 * 1), the User it holds (slot 2) and postal code (slot 3). A change in any of them, a new view
 * model or invalidateAll sets a bit in mDirtyFlags and asks for a rebind. executeBindings then
 * takes and clears those bits, reads only the groups whose bits are set and pushes the values into
 * the text views. In the other direction, four text watchers copy edited text back into the User
 * or into the postal code LiveData.
 */
package com.bratanor.citycon.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bratanor.citycon.community.BR;
import com.bratanor.citycon.community.R;

/**
 * The superclass holds the view fields and mViewModel, and this class adds the dirty-bit
 * bookkeeping. Bit layout of mDirtyFlags: 0x1 birth date, 0x2 user LiveData, 0x4 User value, 0x8
 * postal code, 0x10 view model, 0x20 full refresh.
 */
public class CityconMyProfileInfoFragmentBindingImpl extends CityconMyProfileInfoFragmentBinding {

    /**
     * Maps views that have an id but no expression from resource id to their index in the bindings
     * array. Indexes 8 to 23 follow the eight bound views (0 to 7) that mapBindings finds another
     * way, which is why the array has 24 slots.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_container, 8);
        sViewsWithIds.put(R.id.image, 9);
        sViewsWithIds.put(R.id.logo_guideline, 10);
        sViewsWithIds.put(R.id.shopping_center_logo, 11);
        sViewsWithIds.put(R.id.card_text_guideline, 12);
        sViewsWithIds.put(R.id.loyalty_card, 13);
        sViewsWithIds.put(R.id.content_container, 14);
        sViewsWithIds.put(R.id.edit_icon, 15);
        sViewsWithIds.put(R.id.name_barrier, 16);
        sViewsWithIds.put(R.id.separator_1, 17);
        sViewsWithIds.put(R.id.birth_year_container, 18);
        sViewsWithIds.put(R.id.birth_year_lbl, 19);
        sViewsWithIds.put(R.id.postal_code_container, 20);
        sViewsWithIds.put(R.id.postal_code_lbl, 21);
        sViewsWithIds.put(R.id.profile_guideline, 22);
        sViewsWithIds.put(R.id.separator_2, 23);
    }

    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener communityIdListener = new androidx.databinding.InverseBindingListener() {
        // Runs when the communityId text changes: reads the current text and writes it into the
        // User held by the view model. Each link of viewModel, getCommunityUser() and getValue()
        // is checked for null, and if any of them is null the edit is dropped and nothing is
        // written.
        @Override
        public void onChange() {
            // Inverse of viewModel.getCommunityUser().getValue().communityId
            //         is viewModel.getCommunityUser().getValue().setCommunityId((java.lang.String) textString)
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(communityId);
            // localize variables for thread safety
            // viewModel
            com.bratanor.citycon.community.viewmodels.MyProfileViewModel viewModel = mViewModel;
            // viewModel.getCommunityUser().getValue()
            com.bratanor.user.model.User viewModelCommunityUserGetValue = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getCommunityUser()
            androidx.lifecycle.LiveData<com.bratanor.user.model.User> viewModelCommunityUser = null;
            // viewModel.getCommunityUser().getValue() != null
            boolean viewModelCommunityUserGetValueJavaLangObjectNull = false;
            // viewModel.getCommunityUser() != null
            boolean viewModelCommunityUserJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCommunityUser = viewModel.getCommunityUser();

                viewModelCommunityUserJavaLangObjectNull = (viewModelCommunityUser) != (null);
                if (viewModelCommunityUserJavaLangObjectNull) {


                    viewModelCommunityUserGetValue = viewModelCommunityUser.getValue();

                    viewModelCommunityUserGetValueJavaLangObjectNull = (viewModelCommunityUserGetValue) != (null);
                    if (viewModelCommunityUserGetValueJavaLangObjectNull) {




                        // The value is set on the User object itself, not through setValue on the
                        // LiveData, so the LiveData still holds the same instance afterwards.
                        viewModelCommunityUserGetValue.setCommunityId(((java.lang.String) (textString)));
                    }
                }
            }
        }
    };
    /**
     * Same null-guarded walk as communityIdListener, but copies the emailAddress text through
     * setEmailAddress; a null view model, LiveData or User drops the edit.
     */
    public androidx.databinding.InverseBindingListener emailAddressListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getCommunityUser().getValue().emailAddress
            //         is viewModel.getCommunityUser().getValue().setEmailAddress((java.lang.String) textString)
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailAddress);
            // localize variables for thread safety
            // viewModel.getCommunityUser().getValue()
            com.bratanor.user.model.User viewModelCommunityUserGetValue = null;
            // viewModel
            com.bratanor.citycon.community.viewmodels.MyProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getCommunityUser()
            androidx.lifecycle.LiveData<com.bratanor.user.model.User> viewModelCommunityUser = null;
            // viewModel.getCommunityUser().getValue() != null
            boolean viewModelCommunityUserGetValueJavaLangObjectNull = false;
            // viewModel.getCommunityUser() != null
            boolean viewModelCommunityUserJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCommunityUser = viewModel.getCommunityUser();

                viewModelCommunityUserJavaLangObjectNull = (viewModelCommunityUser) != (null);
                if (viewModelCommunityUserJavaLangObjectNull) {


                    viewModelCommunityUserGetValue = viewModelCommunityUser.getValue();

                    viewModelCommunityUserGetValueJavaLangObjectNull = (viewModelCommunityUserGetValue) != (null);
                    if (viewModelCommunityUserGetValueJavaLangObjectNull) {




                        viewModelCommunityUserGetValue.setEmailAddress(((java.lang.String) (textString)));
                    }
                }
            }
        }
    };
    /**
     * Same null-guarded walk again, copying the phoneNumber text through setPhoneNumber on the
     * current User.
     */
    public androidx.databinding.InverseBindingListener phoneNumberListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getCommunityUser().getValue().phoneNumber
            //         is viewModel.getCommunityUser().getValue().setPhoneNumber((java.lang.String) textString)
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneNumber);
            // localize variables for thread safety
            // viewModel
            com.bratanor.citycon.community.viewmodels.MyProfileViewModel viewModel = mViewModel;
            // viewModel.getCommunityUser()
            androidx.lifecycle.LiveData<com.bratanor.user.model.User> viewModelCommunityUser = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getCommunityUser().getValue()
            com.bratanor.user.model.User viewModelCommunityUserGetValue = null;
            // viewModel.getCommunityUser() != null
            boolean viewModelCommunityUserJavaLangObjectNull = false;
            // viewModel.getCommunityUser().getValue() != null
            boolean viewModelCommunityUserGetValueJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCommunityUser = viewModel.getCommunityUser();

                viewModelCommunityUserJavaLangObjectNull = (viewModelCommunityUser) != (null);
                if (viewModelCommunityUserJavaLangObjectNull) {


                    viewModelCommunityUserGetValue = viewModelCommunityUser.getValue();

                    viewModelCommunityUserGetValueJavaLangObjectNull = (viewModelCommunityUserGetValue) != (null);
                    if (viewModelCommunityUserGetValueJavaLangObjectNull) {




                        viewModelCommunityUserGetValue.setPhoneNumber(((java.lang.String) (textString)));
                    }
                }
            }
        }
    };
    /**
     * Unlike the three user listeners, this one writes through the LiveData: the postal code text
     * goes to getPostalCode().setValue rather than into a field of a model object.
     */
    public androidx.databinding.InverseBindingListener postalCodeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.postalCode
            //         is viewModel.getPostalCode().setValue((java.lang.String) textString)
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(postalCode);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPostalCode()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPostalCode = null;
            // viewModel
            com.bratanor.citycon.community.viewmodels.MyProfileViewModel viewModel = mViewModel;
            // viewModel.getPostalCode() != null
            boolean viewModelPostalCodeJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPostalCode = viewModel.getPostalCode();

                viewModelPostalCodeJavaLangObjectNull = (viewModelPostalCode) != (null);
                if (viewModelPostalCodeJavaLangObjectNull) {




                    // When slot 3 is registered on this same LiveData, setValue reaches
                    // onChangeViewModelPostalCode, which sets 0x8 and schedules a pass that
                    // re-applies the postal code text.
                    viewModelPostalCode.setValue(((java.lang.String) (textString)));
                }
            }
        }
    };
    // General
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view once and fills the 24-slot array, taking bound views by
     * position and the rest through sViewsWithIds. The private constructor then spreads that array
     * over the fields.
     */
    public CityconMyProfileInfoFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }

    private CityconMyProfileInfoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed slots (0 to 3) used by onFieldChange and the
        // registration calls. Each cast must match the view type in the layout, or construction
        // fails with ClassCastException.
        super(bindingComponent, root, 4
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (androidx.constraintlayout.widget.Guideline) bindings[12]
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[9]
                , (androidx.constraintlayout.widget.Guideline) bindings[10]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[1]
                , (androidx.constraintlayout.widget.Barrier) bindings[16]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.TextView) bindings[21]
                , (androidx.constraintlayout.widget.Guideline) bindings[22]
                , (android.view.View) bindings[17]
                , (android.view.View) bindings[23]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.TextView) bindings[3]
        );
        // The bound views carried tags only so that they could be found; the tags are cleared now
        // that the fields hold the views.
        this.birthYear.setTag(null);
        this.communityId.setTag(null);
        this.emailAddress.setTag(null);
        // The root ScrollView sits at index 0 and is kept in this class's own field, since the
        // superclass constructor does not take it.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.phoneNumber.setTag(null);
        this.postalCode.setTag(null);
        this.userName.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets 0x20 so that the first executeBindings runs every group and also installs the text
        // watchers.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x20 rather than OR-ing it in. That single bit is inside all three
     * group masks (0x31, 0x36, 0x38) and is the only bit that installs the watchers, so it forces
     * a full pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any bit is still set, that is, until executeBindings has zeroed them. The lock
     * matches the writers, so a bit set from another thread is seen.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and changes nothing. A value of
     * the wrong type fails the cast with ClassCastException, while null is passed through and
     * clears the view model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.bratanor.citycon.community.viewmodels.MyProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x10 is in all three group masks, so a new view model rereads birth date, user and
     * postal code and moves every registration to the new objects. It does not reinstall the text
     * watchers, because those depend on 0x20 alone.
     */
    @Override
    public void setViewModel(@Nullable com.bratanor.citycon.community.viewmodels.MyProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Dispatches by slot index to the handler that owns that slot's bit; an unknown slot returns
     * false. Each handler reacts only to BR._all, and any other field id returns false without
     * marking anything.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelBirthDate((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelCommunityUser((androidx.lifecycle.LiveData<com.bratanor.user.model.User>) object, fieldId);
            case 2:
                return onChangeViewModelCommunityUserValue((com.bratanor.user.model.User) object, fieldId);
            case 3:
                return onChangeViewModelPostalCode((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 maps to 0x1, which only the 0x31 mask contains, so a birth date change redoes only
     * the birth year text.
     */
    public final boolean onChangeViewModelBirthDate(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelBirthDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 maps to 0x2, which is inside 0x36, so a change of the user LiveData redoes the user
     * group and re-registers slots 1 and 2.
     */
    public final boolean onChangeViewModelCommunityUser(androidx.lifecycle.LiveData<com.bratanor.user.model.User> ViewModelCommunityUser, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 maps to 0x4, also inside 0x36, so a change reported by the User object itself
     * refreshes the same five text views.
     */
    public final boolean onChangeViewModelCommunityUserValue(com.bratanor.user.model.User ViewModelCommunityUserValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 maps to 0x8, which only 0x38 contains, so only the postal code text is redone.
     */
    public final boolean onChangeViewModelPostalCode(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelPostalCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock before doing any work. A change that arrives
     * mid-pass therefore sets fresh bits and gets its own pass instead of being lost. All reads
     * happen first, then the view writes group by group.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.bratanor.user.model.User> viewModelCommunityUser = null;
        java.lang.String viewModelCommunityUserValueCommunityId = null;
        java.lang.String viewModelCommunityUserValueEmailAddress = null;
        java.lang.String viewModelCommunityUserValuePhoneNumber = null;
        java.lang.String viewModelCommunityUserValueFullName = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelBirthDate = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelPostalCode = null;
        java.lang.String viewModelPostalCodeGetValue = null;
        com.bratanor.user.model.User viewModelCommunityUserValue = null;
        com.bratanor.citycon.community.viewmodels.MyProfileViewModel viewModel = mViewModel;
        java.lang.String viewModelBirthDateGetValue = null;

        // 0x3f covers all six bits, so a pass with no bits set reads nothing and writes nothing.
        if ((dirtyFlags & 0x3fL) != 0) {



            // 0x31 stands for a full refresh, a new view model or a birth date change. Example:
            // with flags 0x1, 0x1 & 0x31 = 0x1 so this group runs, while 0x1 & 0x36 and 0x1 & 0x38
            // are 0 and the user and postal groups are skipped.
            if ((dirtyFlags & 0x31L) != 0) {


                    // read viewModel.birthDate
                    viewModelBirthDate = null;
                if (viewModel != null) {
                    // read viewModel.getBirthDate()
                    viewModelBirthDate = viewModel.getBirthDate();
                }

                // Moves the slot 0 observer onto the current LiveData, or drops it when the view
                // model or its birth date is null. Updates from a replaced LiveData then no longer
                // mark this binding dirty.
                updateLiveDataRegistration(0, viewModelBirthDate);


                if (viewModelBirthDate != null) {
                    // read viewModel.birthDate.getValue()
                    viewModelBirthDateGetValue = viewModelBirthDate.getValue();
                }
            }
            // 0x36 stands for a full refresh, a new view model, a new user LiveData (0x2) or a
            // change in the User object (0x4).
            if ((dirtyFlags & 0x36L) != 0) {


                    // read viewModel.communityUser
                    viewModelCommunityUser = null;
                if (viewModel != null) {
                    // read viewModel.getCommunityUser()
                    viewModelCommunityUser = viewModel.getCommunityUser();
                }

                updateLiveDataRegistration(1, viewModelCommunityUser);


                if (viewModelCommunityUser != null) {
                    // read viewModel.communityUser.getValue()
                    viewModelCommunityUserValue = viewModelCommunityUser.getValue();
                }
                // Registers the User itself in slot 2, so a change reported by that object sets
                // 0x4 even while the LiveData still holds the same instance.
                updateRegistration(2, viewModelCommunityUserValue);


                // When the User is null, the four strings stay null and the text views below are
                // set to null, which clears them.
                if (viewModelCommunityUserValue != null) {
                    // read viewModel.communityUser.getValue().emailAddress
                    viewModelCommunityUserValueEmailAddress = viewModelCommunityUserValue.getEmailAddress();
                    // read viewModel.communityUser.getValue().fullName
                    viewModelCommunityUserValueFullName = viewModelCommunityUserValue.getFullName();
                    // read viewModel.communityUser.getValue().phoneNumber
                    viewModelCommunityUserValuePhoneNumber = viewModelCommunityUserValue.getPhoneNumber();
                    // read viewModel.communityUser.getValue().communityId
                    viewModelCommunityUserValueCommunityId = viewModelCommunityUserValue.getCommunityId();
                }
            }
            // 0x38 stands for a full refresh, a new view model or a postal code change (0x8).
            if ((dirtyFlags & 0x38L) != 0) {


                    // read viewModel.postalCode
                    viewModelPostalCode = null;
                if (viewModel != null) {
                    // read viewModel.getPostalCode()
                    viewModelPostalCode = viewModel.getPostalCode();
                }

                updateLiveDataRegistration(3, viewModelPostalCode);


                if (viewModelPostalCode != null) {
                    // read viewModel.postalCode.getValue()
                    viewModelPostalCodeGetValue = viewModelPostalCode.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthYear, viewModelBirthDateGetValue);
        }
        // fullName feeds both name and userName, so those two views always show the same text.
        if ((dirtyFlags & 0x36L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.communityId, viewModelCommunityUserValueCommunityId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailAddress, viewModelCommunityUserValueEmailAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelCommunityUserValueFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumber, viewModelCommunityUserValuePhoneNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, viewModelCommunityUserValueFullName);
        }
        // Only the full-refresh bit installs the watchers, which happens through the constructor's
        // invalidateAll and any later invalidateAll. The three callback arguments are null, so the
        // only reaction to typing is the inverse listener that writes back to the view model.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.communityId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, communityIdListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailAddressListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneNumberListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.postalCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, postalCodeListener);
        }
        // Written last, after the watchers may have been installed, so in the first pass
        // postalCodeListener also sees this text being set.
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postalCode, viewModelPostalCodeGetValue);
        }
    }
}
