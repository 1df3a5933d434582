/*
 * Keeps ConfirmNumberViewModel and the confirm-number views in step in both directions. The user
 * LiveData's phone number fills the phone EditText, and buttonEnabled sets the continue button's
 * enabled state. Edits typed into the EditText go back into the user object through
 * phoneInverseListener. Observers and setViewModel only set dirty bits, with 0x1 for the user
 * LiveData, 0x2 for buttonEnabled, 0x4 for a new model and 0x8 for a full invalidate.
 * executeBindings takes those bits, clears them and refreshes only the views whose inputs changed.
 */
package com.bratanor.citycon.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bratanor.citycon.community.BR;
import com.bratanor.citycon.community.R;

public class ConfirmNumberLayoutBindingImpl extends ConfirmNumberLayoutBinding  {

    // view ids mapped to their index in the bindings array
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 2 (root, phone, continue button) are located without ids, and the highest
        // slot is 5, so the array is sized 6.
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.phone_w, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener phoneInverseListener = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change in phone, reads the text as a String and walks viewModel, then
        // user, then its value; the first null ends the walk silently, so typing before a model or
        // user exists changes nothing.
        @Override
        public void onChange() {
            // Inverse of viewModel.user.phoneNumber
            //         is viewModel.user.setPhoneNumber((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phone);
            // viewModel.user
            androidx.lifecycle.LiveData<com.bratanor.user.interfaces.CommunityUserI> viewModelUserGetValue = null;
            // viewModel.user != null
            boolean viewModelUserJavaLangObjectNull = false;
            com.bratanor.citycon.community.viewmodels.ConfirmNumberViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.user.getValue()
            com.bratanor.user.interfaces.CommunityUserI viewModelUserGetValueGetValue = null;
            // viewModel.user.getValue() != null
            boolean viewModelUserGetValueJavaLangObjectNull = false;
            // viewModel.user
            androidx.lifecycle.LiveData<com.bratanor.user.interfaces.CommunityUserI> viewModelUser = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUser = viewModel.getUser();

                viewModelUserJavaLangObjectNull = (viewModelUser) != (null);
                if (viewModelUserJavaLangObjectNull) {




                    viewModelUserGetValue = viewModelUser;
                    {
                        // read viewModel.user.getValue()
                        viewModelUserGetValueGetValue = viewModelUserGetValue.getValue();


                        viewModelUserGetValueJavaLangObjectNull = (viewModelUserGetValueGetValue) != (null);
                        if (viewModelUserGetValueJavaLangObjectNull) {




                            // Mutates the current user object in place; the LiveData is not given
                            // a new value here.
                            viewModelUserGetValueGetValue.setPhoneNumber(((java.lang.String) (callbackArg_0)));
                        }
                    }
                }
            }
        }
    };
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    public ConfirmNumberLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ConfirmNumberLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves local field ids 0 (user LiveData) and 1 (buttonEnabled LiveData), the ids
        // onFieldChange switches on.
        super(bindingComponent, root, 2
            , (com.bratanor.hyperinutils.view.ButtonWithProgressbarView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            );
        this.continueBtn.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phone.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is set only here, and it lies in both masks 0xd and 0xe, so it refreshes
                // both views and is the only bit that attaches the text watcher.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id leaves state unchanged and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.bratanor.citycon.community.viewmodels.ConfirmNumberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bratanor.citycon.community.viewmodels.ConfirmNumberViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xe, so swapping the model refreshes the phone text and the
            // button state.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of this binding's viewModel property, then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration; an unknown id returns
        // false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUser((androidx.lifecycle.MutableLiveData<com.bratanor.user.interfaces.CommunityUserI>) object, fieldId);
            case 1 :
                return onChangeViewModelButtonEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelUser(androidx.lifecycle.MutableLiveData<com.bratanor.user.interfaces.CommunityUserI> ViewModelUser, int fieldId) {
        // LiveData changes arrive with BR._all; returning true makes the base class request a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelButtonEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelButtonEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserPhoneNumber = null;
        java.lang.Boolean viewModelButtonEnabledGetValue = null;
        com.bratanor.citycon.community.viewmodels.ConfirmNumberViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.bratanor.user.interfaces.CommunityUserI> viewModelUser = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelButtonEnabled = null;
        com.bratanor.user.interfaces.CommunityUserI viewModelUserGetValue = null;
        boolean viewModelButtonEnabledGetValueUnboxViewModelButtonEnabledGetValue = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8; for example, when only buttonEnabled changed (0x2), 0x2 &
            // 0xd is 0, so the phone text is not rewritten.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.user
                        viewModelUser = viewModel.getUser();
                    }
                    // Observes this LiveData (or stops observing when it is null) under local id
                    // 0, so its later changes reach onFieldChange.
                    updateLiveDataRegistration(0, viewModelUser);


                    if (viewModelUser != null) {
                        // read viewModel.user.getValue()
                        viewModelUserGetValue = viewModelUser.getValue();
                    }


                    if (viewModelUserGetValue != null) {
                        // read viewModel.user.getValue().getPhoneNumber()
                        viewModelUserPhoneNumber = viewModelUserGetValue.getPhoneNumber();
                    }
            }
            // 0xe is 0x2, 0x4 and 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonEnabled
                        viewModelButtonEnabled = viewModel.getButtonEnabled();
                    }
                    updateLiveDataRegistration(1, viewModelButtonEnabled);


                    if (viewModelButtonEnabled != null) {
                        // read viewModel.buttonEnabled.getValue()
                        viewModelButtonEnabledGetValue = viewModelButtonEnabled.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.buttonEnabled.getValue())
                    viewModelButtonEnabledGetValueUnboxViewModelButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelButtonEnabledGetValue);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.continueBtn.setViewEnabled(viewModelButtonEnabledGetValueUnboxViewModelButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Receives null when any link in the chain is missing; the adapter skips the update
            // when the text already matches, which keeps the inverse listener's write-back from
            // looping.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, viewModelUserPhoneNumber);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a pass that carries 0x8, so the watcher feeding
            // phoneInverseListener is installed once after invalidateAll rather than on every
            // rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phone, null, null, null, phoneInverseListener);
        }
    }
}
