/*
 * Keeps three check boxes in two-way sync with the Boolean LiveData fields ageCheck, privacyPolicy
 * and termsAndConditions of a ProfileFormViewModel. Changes are recorded as bits in mDirtyFlags:
 * onFieldChange sets 0x1, 0x2 or 0x4 when an observed LiveData reports, setViewModel sets 0x8, and
 * invalidateAll sets 0x10. requestRebind later runs executeBindings, which consumes the bits,
 * re-reads only the affected fields, re-registers observation and pushes the values into the check
 * boxes. In the other direction, the three InverseBindingListener fields copy a box's checked
 * state back into its LiveData.
 */
package com.bratanor.citycon.community.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.bratanor.citycon.community.BR;
import com.bratanor.citycon.community.R;
import com.bratanor.citycon.community.viewmodels.ProfileFormViewModel;

public class RegisterTermsOfServiceBindingImpl extends RegisterTermsOfServiceBinding {

    /**
     * Gives slots 4 to 9 of the bindings array to views found only by id; slots 0 to 3 hold the
     * scroll view and the three check boxes.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.privacy_policy, 6);
        sViewsWithIds.put(R.id.terms_of_service, 7);
        sViewsWithIds.put(R.id.age_check, 8);
        sViewsWithIds.put(R.id.register_btn, 9);
    }
    /**
     * The layout's root ScrollView, taken from slot 0 of the bindings array; the base class has no
     * field for it.
     */
    @NonNull
    public final ScrollView scrollView;
    /**
     * Runs when the age check box changes and writes its checked state into viewModel.ageCheck.
     */
    public InverseBindingListener ageCheckandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.ageCheck.getValue()
            //         is viewModel.ageCheck.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = ageCheckEdit.isChecked();
            // localize variables for thread safety
            // viewModel.ageCheck != null
            boolean viewModelAgeCheckJavaLangObjectNull = false;
            // viewModel.ageCheck
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAgeCheck = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ProfileFormViewModel viewModel = mViewModel;



            // The two null checks drop the change silently if the box fires before setViewModel,
            // after null was set, or when getAgeCheck returns null.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAgeCheck = viewModel.getAgeCheck();

                viewModelAgeCheckJavaLangObjectNull = (viewModelAgeCheck) != (null);
                if (viewModelAgeCheckJavaLangObjectNull) {




                    // The new value then reaches this binding's own observer on slot 0, setting
                    // bit 0x1, so the next pass writes the same state back to the box.
                    viewModelAgeCheck.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the age listener, for privacyPolicyEdit and viewModel.privacyPolicy.
     */
    public InverseBindingListener privacyPolicyandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.privacyPolicy.getValue()
            //         is viewModel.privacyPolicy.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = privacyPolicyEdit.isChecked();
            // localize variables for thread safety
            // viewModel.privacyPolicy != null
            boolean viewModelPrivacyPolicyJavaLangObjectNull = false;
            // viewModel.privacyPolicy
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPrivacyPolicy = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ProfileFormViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPrivacyPolicy = viewModel.getPrivacyPolicy();

                viewModelPrivacyPolicyJavaLangObjectNull = (viewModelPrivacyPolicy) != (null);
                if (viewModelPrivacyPolicyJavaLangObjectNull) {




                    viewModelPrivacyPolicy.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * The terms check box is backed by viewModel.termsAndConditions, whose name differs from the
     * view's.
     */
    public InverseBindingListener termsOfServiceandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.termsAndConditions.getValue()
            //         is viewModel.termsAndConditions.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = termsOfServiceEdit.isChecked();
            // localize variables for thread safety
            // viewModel.termsAndConditions != null
            boolean viewModelTermsAndConditionsJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.termsAndConditions
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelTermsAndConditions = null;
            // viewModel
            ProfileFormViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTermsAndConditions = viewModel.getTermsAndConditions();

                viewModelTermsAndConditionsJavaLangObjectNull = (viewModelTermsAndConditions) != (null);
                if (viewModelTermsAndConditionsJavaLangObjectNull) {




                    viewModelTermsAndConditions.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks root and fills a 10-slot array, one entry for each view the binding holds,
     * which the private constructor then unpacks.
     */
    public RegisterTermsOfServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private RegisterTermsOfServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observable slots 0, 1 and 2, the ids used by updateLiveDataRegistration
        // and onFieldChange. The casts fix the slot order: for example, the privacy box is slot 1,
        // terms is slot 2 and age is slot 3.
        super(bindingComponent, root, 3
                , (android.widget.TextView) bindings[8]
                , (android.widget.CheckBox) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.CheckBox) bindings[1]
                , (android.widget.Button) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.CheckBox) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        // Tags on the views that were mapped are cleared, and setRootTag then tags the root so a
        // later bind on the same view can find this binding.
        this.ageCheckEdit.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.privacyPolicyEdit.setTag(null);
        this.termsOfServiceEdit.setTag(null);
        setRootTag(root);
        // Schedules the first pass with only bit 0x10 set. That replaces the all-ones value from
        // the field initializer, and 0x10 is the bit that installs the check box listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough, because the 0x10 bit alone is included in every
            // mask executeBindings tests: 0x1f, 0x19, 0x1a, 0x1c and 0x10.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Returns true whenever any bit is set, from the moment a change is recorded until
     * executeBindings takes the flags.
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
     * Only BR.viewModel is accepted; any other id returns false without touching state, and a
     * value of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ProfileFormViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model before setting bit 0x8, so the pass that sees the bit reads the new model.
     * notifyPropertyChanged then informs listeners of the bindable viewModel property.
     */
    @Override
    public void setViewModel(@Nullable ProfileFormViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 is age, 1 is privacy and 2
     * is terms. Any other slot returns false, so nothing is marked.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAgeCheck(fieldId);
            case 1 :
                return onChangeViewModelPrivacyPolicy(fieldId);
            case 2 :
                return onChangeViewModelTermsAndConditions(fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModelAgeCheck(int fieldId) {
        // LiveData changes arrive as BR._all, which sets the ageCheck bit and returns true to ask
        // for a rebind; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelPrivacyPolicy(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelTermsAndConditions(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change recorded during this pass
        // sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        ProfileFormViewModel viewModel = mViewModel;
        // viewModel.ageCheck.getValue()
        boolean viewModelAgeCheckGetValue = false;
        // viewModel.privacyPolicy.getValue()
        boolean viewModelPrivacyPolicyGetValue = false;
        // viewModel.termsAndConditions.getValue()
        boolean viewModelTermsAndConditionsGetValue = false;
        // viewModel.ageCheck.getValue()
        java.lang.Boolean viewModelAgeCheckGetValueJavaLangBooleanFalse = null;
        // viewModel.privacyPolicy.getValue()
        java.lang.Boolean viewModelPrivacyPolicyGetValueJavaLangBooleanFalse = null;
        // viewModel.ageCheck
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAgeCheck = null;
        // viewModel.privacyPolicy
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPrivacyPolicy = null;
        // viewModel.termsAndConditions
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelTermsAndConditions = null;
        // viewModel.termsAndConditions.getValue()
        java.lang.Boolean viewModelTermsAndConditionsGetValueJavaLangBooleanFalse = null;

        // 0x1f is the union of all five bits; with none set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10, 0x8 and 0x1, so age is re-read after invalidateAll, after a new view
            // model, or after an ageCheck change. For example, setViewModel sets 0x8, and 0x8 &
            // 0x19 is nonzero, so this branch and the two below all run.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ageCheck
                        viewModelAgeCheck = viewModel.getAgeCheck();
                    }
                    // Registering the current LiveData, even null, moves slot 0 to that object and
                    // drops the observer on one from a previous view model.
                    updateLiveDataRegistration(0, viewModelAgeCheck);


                    // With no view model or no LiveData, the boxed value stays null and safeUnbox
                    // turns it into false, so the box shows unchecked instead of throwing.
                    if (viewModelAgeCheck != null) {
                        // read viewModel.ageCheck.getValue()
                        viewModelAgeCheckGetValueJavaLangBooleanFalse = viewModelAgeCheck.getValue();
                    }


                    // read safeUnbox(viewModel.ageCheck.getValue())
                    viewModelAgeCheckGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAgeCheckGetValueJavaLangBooleanFalse);
            }
            // 0x1a is the privacyPolicy bit 0x2 combined with 0x10 and 0x8.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.privacyPolicy
                        viewModelPrivacyPolicy = viewModel.getPrivacyPolicy();
                    }
                    updateLiveDataRegistration(1, viewModelPrivacyPolicy);


                    if (viewModelPrivacyPolicy != null) {
                        // read viewModel.privacyPolicy.getValue()
                        viewModelPrivacyPolicyGetValueJavaLangBooleanFalse = viewModelPrivacyPolicy.getValue();
                    }


                    // read safeUnbox(viewModel.privacyPolicy.getValue())
                    viewModelPrivacyPolicyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPrivacyPolicyGetValueJavaLangBooleanFalse);
            }
            // 0x1c is the termsAndConditions bit 0x4 combined with 0x10 and 0x8.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.termsAndConditions
                        viewModelTermsAndConditions = viewModel.getTermsAndConditions();
                    }
                    updateLiveDataRegistration(2, viewModelTermsAndConditions);


                    if (viewModelTermsAndConditions != null) {
                        // read viewModel.termsAndConditions.getValue()
                        viewModelTermsAndConditionsGetValueJavaLangBooleanFalse = viewModelTermsAndConditions.getValue();
                    }


                    // read safeUnbox(viewModel.termsAndConditions.getValue())
                    viewModelTermsAndConditionsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTermsAndConditionsGetValueJavaLangBooleanFalse);
            }
        }
        // Uses the same mask as the read above, so the value written is always the one just read.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.ageCheckEdit, viewModelAgeCheckGetValue);
        }
        // Only a pass carrying 0x10 (the first one or after invalidateAll) attaches the inverse
        // listeners, and no plain OnCheckedChangeListener is supplied.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.ageCheckEdit, (android.widget.CompoundButton.OnCheckedChangeListener)null, ageCheckandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.privacyPolicyEdit, (android.widget.CompoundButton.OnCheckedChangeListener)null, privacyPolicyandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.termsOfServiceEdit, (android.widget.CompoundButton.OnCheckedChangeListener)null, termsOfServiceandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.privacyPolicyEdit, viewModelPrivacyPolicyGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.termsOfServiceEdit, viewModelTermsAndConditionsGetValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ageCheck
        flag 1 (0x2L): viewModel.privacyPolicy
        flag 2 (0x4L): viewModel.termsAndConditions
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
