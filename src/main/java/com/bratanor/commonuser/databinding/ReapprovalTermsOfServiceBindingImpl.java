/*
 * Binds the terms-of-service reapproval screen to its view model. The three switches stay in
 * two-way sync with the model's MutableLiveData flags, and two visibility LiveData values show or
 * hide the age switch and the second terms row. Pending work is tracked as bits in mDirtyFlags:
 * setViewModel, invalidateAll and the LiveData callbacks routed through onFieldChange set bits and
 * request a rebind. executeBindings then takes and clears the bits, re-reads only the affected
 * values and pushes them into the views. User toggles travel back through the three
 * InverseBindingListener fields, which write the switch state into the model.
 */
package com.bratanor.commonuser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bratanor.commonuser.BR;
import com.bratanor.commonuser.R;
import com.bratanor.hyperinutils.adapter.BratanorBindingAdaptersKt;
import com.bratanor.user.viewmodels.ReApprovalTermsOfServiceViewModel;

public class ReapprovalTermsOfServiceBindingImpl extends ReapprovalTermsOfServiceBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array that mapBindings fills; slots 5 to 12 are
        // found by id, while slots 0 to 4 come from the views' binding tags, which is why the
        // constructor clears those tags afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.description, 6);
        sViewsWithIds.put(R.id.terms_of_service_first, 7);
        sViewsWithIds.put(R.id.terms_of_service_first_t, 8);
        sViewsWithIds.put(R.id.terms_of_service_second_t, 9);
        sViewsWithIds.put(R.id.navigation_bar, 10);
        sViewsWithIds.put(R.id.continue_btn, 11);
        sViewsWithIds.put(R.id.cancel_btn, 12);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;
    // Inverse Binding Event Handlers
    public InverseBindingListener ageLimitSListener = new InverseBindingListener() {
        // Runs when the age switch is toggled, once executeBindings has registered this listener;
        // it copies isChecked into viewModel.ageCheck and does nothing if the model or that
        // LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.ageCheck
            boolean checked = ageLimitS.isChecked();
            // localize variables for thread safety
            // viewModel
            ReApprovalTermsOfServiceViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.ageCheck
            MutableLiveData<Boolean> viewModelAgeCheck = null;
            // viewModel.ageCheck != null
            boolean viewModelAgeCheckJavaLangObjectNull = false;

            // mViewModel is read once into a local so the null check and the write below see the
            // same model even if setViewModel runs in between.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAgeCheck = viewModel.getAgeCheck();

                viewModelAgeCheckJavaLangObjectNull = (viewModelAgeCheck) != (null);
                if (viewModelAgeCheckJavaLangObjectNull) {

                    // This write fires the ageCheck observer, which sets bit 0x4 and rebinds; the
                    // rebind pushes the same value back into the switch, which the adapter skips
                    // when the checked state is unchanged.
                    viewModelAgeCheck.setValue(((boolean) (checked)));
                }
            }
        }
    };
    public InverseBindingListener termsOfServiceFirstSListener = new InverseBindingListener() {
        // Same pattern for the first terms switch, writing into viewModel.termsAndConditions.
        @Override
        public void onChange() {
            // Inverse of viewModel.termsAndConditions
            boolean checked = termsOfServiceFirstS.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.termsAndConditions != null
            boolean viewModelTermsAndConditionsJavaLangObjectNull = false;
            // viewModel.termsAndConditions
            MutableLiveData<Boolean> viewModelTermsAndConditions = null;
            // viewModel
            ReApprovalTermsOfServiceViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelTermsAndConditions = viewModel.getTermsAndConditions();

                viewModelTermsAndConditionsJavaLangObjectNull = (viewModelTermsAndConditions) != (null);
                if (viewModelTermsAndConditionsJavaLangObjectNull) {

                    viewModelTermsAndConditions.setValue(((boolean) (checked)));
                }
            }
        }
    };
    public InverseBindingListener termsOfServiceSecondSListener = new InverseBindingListener() {
        // Same pattern for the second terms switch, writing into viewModel.privacyPolicy.
        @Override
        public void onChange() {
            // Inverse of viewModel.privacyPolicy
            boolean checked = termsOfServiceSecondS.isChecked();
            // localize variables for thread safety
            // viewModel
            ReApprovalTermsOfServiceViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.privacyPolicy != null
            boolean viewModelPrivacyPolicyJavaLangObjectNull = false;
            // viewModel.privacyPolicy
            MutableLiveData<Boolean> viewModelPrivacyPolicy = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPrivacyPolicy = viewModel.getPrivacyPolicy();

                viewModelPrivacyPolicyJavaLangObjectNull = (viewModelPrivacyPolicy) != (null);
                if (viewModelPrivacyPolicyJavaLangObjectNull) {

                    viewModelPrivacyPolicy.setValue(((boolean) (checked)));
                }
            }
        }
    };
    // Field id markers for values set for dirty data bindings
    private static final int DIRTY_FLAG_ALL = -1;
    // Field states for dirty data bindings
    public long mDirtyFlags = DIRTY_FLAG_ALL;

    /**
     * mapBindings collects 13 views: slot 0 is the root layout, slots 1 to 4 are the tagged views
     * and slots 5 to 12 come from sViewsWithIds.
     */
    public ReapprovalTermsOfServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ReapprovalTermsOfServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 observed fields match the LiveData slots 0 to 4 used by updateLiveDataRegistration
        // in executeBindings.
        super(bindingComponent, root, 5
            , (Switch) bindings[1]
            , (Button) bindings[12]
            , (Button) bindings[11]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[10]
            , (RelativeLayout) bindings[7]
            , (Switch) bindings[2]
            , (TextView) bindings[8]
            , (RelativeLayout) bindings[3]
            , (Switch) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            );
        // The binding tags have served their purpose during mapBindings, so they are cleared from
        // each tagged view.
        this.ageLimitS.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.termsOfServiceFirstS.setTag(null);
        this.termsOfServiceSecond.setTag(null);
        this.termsOfServiceSecondS.setTag(null);
        setRootTag(root);
        // invalidateAll comes last so the first executeBindings sees the full-refresh bit after
        // every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x40 is set, but every read and write mask in executeBindings (0x61,
                // 0x62, 0x64, 0x68, 0x70) includes it, so one pass reads all five values and
                // attaches the listeners; for example 0x40 & 0x61 is 0x40, which is not zero.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a full refresh still waiting to run, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids, including BR.viewmodel, return false and
        // change nothing.
        if (BR.viewModel == variableId) {
            setViewModel((ReApprovalTermsOfServiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ReApprovalTermsOfServiceViewModel ViewModel) {
        // Bit 0x20 is part of all five read masks, so a new model makes executeBindings re-read
        // and re-register every LiveData from it; the listeners are not attached again because
        // 0x40 stays clear.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // The field is @Bindable, so observers of this binding hear about the model change.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 ageCheckVisible, 1
        // privacyPolicyVisible, 2 ageCheck, 3 privacyPolicy, 4 termsAndConditions; each handler
        // sets the bit 1 shifted left by that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAgeCheckVisible(fieldId);
            case 1 :
                return onChangeViewModelPrivacyPolicyVisible(fieldId);
            case 2 :
                return onChangeViewModelAgeCheck(fieldId);
            case 3 :
                return onChangeViewModelPrivacyPolicy(fieldId);
            case 4 :
                return onChangeViewModelTermsAndConditions(fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelAgeCheckVisible(int fieldId) {
        // A LiveData change arrives with BR._all; returning true makes the base class request a
        // rebind, while any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPrivacyPolicyVisible(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAgeCheck(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPrivacyPolicy(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTermsAndConditions(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are taken and cleared under the lock, so a change that arrives while this pass
        // runs sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field values
        Boolean viewModelAgeCheckVisibleValue = null;
        Boolean viewModelPrivacyPolicyVisibleValue = null;
        boolean viewModelAgeCheckValue = false;
        boolean viewModelPrivacyPolicyValue = false;
        boolean viewModelTermsAndConditionsValue = false;
        // viewModel
        ReApprovalTermsOfServiceViewModel viewModel = mViewModel;

        // 0x7f covers all seven bits; when none is set, the reads below are skipped.
        if ((dirtyFlags & 0x7fL) != 0) {

                // 0x61 combines the ageCheckVisible bit 0x1, the model bit 0x20 and the
                // full-refresh bit 0x40.
                if ((dirtyFlags & 0x61L) != 0) {
                        LiveData<Boolean> viewModelAgeCheckVisible = null;
                        if (viewModel != null) {
                            // read viewModel.ageCheckVisible
                            viewModelAgeCheckVisible = viewModel.getAgeCheckVisible();
                        }
                        // Registering the current LiveData, or null when there is no model,
                        // replaces whatever slot 0 observed before, so changes keep reaching
                        // onChangeViewModelAgeCheckVisible only from the current model.
                        updateLiveDataRegistration(0, viewModelAgeCheckVisible);

                        // With no model or no LiveData, the value stays a null Boolean and
                        // goneUnless receives null.
                        if (viewModelAgeCheckVisible != null) {
                            // read viewModel.ageCheckVisible.getValue()
                            viewModelAgeCheckVisibleValue = viewModelAgeCheckVisible.getValue();
                        }
                }
                if ((dirtyFlags & 0x62L) != 0) {
                        LiveData<Boolean> viewModelPrivacyPolicyVisible = null;
                        if (viewModel != null) {
                            // read viewModel.privacyPolicyVisible
                            viewModelPrivacyPolicyVisible = viewModel.getPrivacyPolicyVisible();
                        }
                        updateLiveDataRegistration(1, viewModelPrivacyPolicyVisible);

                        if (viewModelPrivacyPolicyVisible != null) {
                            // read viewModel.privacyPolicyVisible.getValue()
                            viewModelPrivacyPolicyVisibleValue = viewModelPrivacyPolicyVisible.getValue();
                        }
                }
                if ((dirtyFlags & 0x64L) != 0) {
                        LiveData<Boolean> viewModelAgeCheck = null;
                        if (viewModel != null) {
                            // read viewModel.ageCheck
                            viewModelAgeCheck = viewModel.getAgeCheck();
                        }
                        updateLiveDataRegistration(2, viewModelAgeCheck);

                        // read viewModel.ageCheck.getValue()
                        viewModelAgeCheckValue = ViewDataBinding.safeUnbox(viewModelAgeCheck != null ? viewModelAgeCheck.getValue() : null);
                }
                if ((dirtyFlags & 0x68L) != 0) {
                        LiveData<Boolean> viewModelPrivacyPolicy = null;
                        if (viewModel != null) {
                            // read viewModel.privacyPolicy
                            viewModelPrivacyPolicy = viewModel.getPrivacyPolicy();
                        }
                        updateLiveDataRegistration(3, viewModelPrivacyPolicy);

                        // read viewModel.privacyPolicy.getValue()
                        viewModelPrivacyPolicyValue = ViewDataBinding.safeUnbox(viewModelPrivacyPolicy != null ? viewModelPrivacyPolicy.getValue() : null);
                }
                if ((dirtyFlags & 0x70L) != 0) {
                        LiveData<Boolean> viewModelTermsAndConditions = null;
                        if (viewModel != null) {
                            // read viewModel.termsAndConditions
                            viewModelTermsAndConditions = viewModel.getTermsAndConditions();
                        }
                        updateLiveDataRegistration(4, viewModelTermsAndConditions);

                        // read viewModel.termsAndConditions.getValue()
                        viewModelTermsAndConditionsValue = ViewDataBinding.safeUnbox(viewModelTermsAndConditions != null ? viewModelTermsAndConditions.getValue() : null);
                }
        }

        // Each view is written only under the same mask that recomputed its value, so the default
        // false or null values are never pushed for flags that did not change.
        if ((dirtyFlags & 0x64L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.ageLimitS, viewModelAgeCheckValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The visibility flag acts on the age switch itself.
            BratanorBindingAdaptersKt.goneUnless(this.ageLimitS, viewModelAgeCheckVisibleValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Listeners are attached only on a full-refresh pass, which here means the
            // constructor's invalidateAll or a later one; no plain OnCheckedChangeListener is set,
            // only the inverse listener.
            CompoundButtonBindingAdapter.setListeners(this.ageLimitS, (android.widget.CompoundButton.OnCheckedChangeListener)null, this.ageLimitSListener);
            CompoundButtonBindingAdapter.setListeners(this.termsOfServiceFirstS, (android.widget.CompoundButton.OnCheckedChangeListener)null, this.termsOfServiceFirstSListener);
            CompoundButtonBindingAdapter.setListeners(this.termsOfServiceSecondS, (android.widget.CompoundButton.OnCheckedChangeListener)null, this.termsOfServiceSecondSListener);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The first terms switch follows termsAndConditions, bit 0x10.
            CompoundButtonBindingAdapter.setChecked(this.termsOfServiceFirstS, viewModelTermsAndConditionsValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The privacy visibility flag acts on the whole termsOfServiceSecond row, not only on
            // its switch.
            BratanorBindingAdaptersKt.goneUnless(this.termsOfServiceSecond, viewModelPrivacyPolicyVisibleValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The second terms switch follows privacyPolicy, bit 0x8.
            CompoundButtonBindingAdapter.setChecked(this.termsOfServiceSecondS, viewModelPrivacyPolicyValue);
        }
    }
}
