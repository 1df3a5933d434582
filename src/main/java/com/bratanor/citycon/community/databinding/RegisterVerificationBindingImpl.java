/*
 * Binds a CodeVerificationModel to the verification screen. The pinCode LiveData is shown in and
 * fed back from the code field, descriptionPhoneNumber fills the description text, and
 * buttonEnabled drives the register button. In mDirtyFlags, bits 0x1, 0x2 and 0x4 record changes
 * to those three observed LiveData, 0x8 records a new view model and 0x10 a full invalidation.
 * requestRebind later calls executeBindings, which consumes the bits, re-reads only the affected
 * fields and writes them to the views. codeandroidTextAttrChanged carries edits the other way,
 * from the EditText into pinCode.
 */
package com.bratanor.citycon.community.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.bratanor.citycon.community.BR;
import com.bratanor.citycon.community.R;
import com.bratanor.citycon.community.viewmodels.CodeVerificationModel;

public class RegisterVerificationBindingImpl extends RegisterVerificationBinding {

    /**
     * Gives slots 4 to 6 of the bindings array to views found only by id; slots 0 to 3 hold the
     * scroll view, the description, the code field and the button.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.code_lbl, 5);
        sViewsWithIds.put(R.id.did_not_receive, 6);
    }
    @NonNull
    public final ScrollView scrollView;
    /**
     * Runs on each edit of the code field and copies its text as a String into viewModel.pinCode.
     * The edit is dropped if there is no view model or no pinCode LiveData.
     */
    public InverseBindingListener codeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pinCode.getValue()
            //         is viewModel.pinCode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(code);
            // localize variables for thread safety
            // viewModel.pinCode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPinCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.pinCode != null
            boolean viewModelPinCodeJavaLangObjectNull = false;
            // viewModel
            CodeVerificationModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPinCode = viewModel.getPinCode();

                viewModelPinCodeJavaLangObjectNull = (viewModelPinCode) != (null);
                if (viewModelPinCodeJavaLangObjectNull) {




                    // The new value notifies this binding's observer on slot 1, which sets bit 0x2
                    // and schedules another pass over the pin code.
                    viewModelPinCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings fills a 7-slot array, one for each view the binding holds, including the root
     * scroll view.
     */
    public RegisterVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private RegisterVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observable slots 0 to 2, matching updateLiveDataRegistration below: 0 is
        // the description, 1 the pin code and 2 button enabled.
        super(bindingComponent, root, 3
                , (android.widget.EditText) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (com.bratanor.hyperinutils.view.ButtonWithProgressbarView) bindings[3]
        );
        this.code.setTag(null);
        this.description.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.registerBtn.setTag(null);
        setRootTag(root);
        // Starts with bit 0x10 only, replacing the all-ones initial flags, so the first pass reads
        // every field and installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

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
     * Only BR.viewModel is accepted; other ids return false, and a value that is not a
     * CodeVerificationModel fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CodeVerificationModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets the model before bit 0x8. Since 0x8 is in masks 0x19, 0x1a and 0x1c, the pass started
     * by requestRebind re-reads all three fields from the new model.
     */
    @Override
    public void setViewModel(@Nullable CodeVerificationModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Slot 0 is descriptionPhoneNumber, 1 is pinCode and 2 is buttonEnabled; any other slot is
     * ignored.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDescriptionPhoneNumber(fieldId);
            case 1 :
                return onChangeViewModelPinCode(fieldId);
            case 2 :
                return onChangeViewModelButtonEnabled(fieldId);
        }
        return false;
    }

    /**
     * Only BR._all, which LiveData changes report, marks bit 0x1, and the true result asks for a
     * rebind.
     */
    public final boolean onChangeViewModelDescriptionPhoneNumber(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelPinCode(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelButtonEnabled(int fieldId) {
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
        // Takes and clears the flags in one locked step, so a change recorded mid-pass gets a pass
        // of its own.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDescriptionPhoneNumberJavaLangStringViewModelDescriptionPhoneNumberGetValue = null;
        // localize variables for thread safety
        // viewModel.buttonEnabled
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelButtonEnabled = null;
        // viewModel
        CodeVerificationModel viewModel = mViewModel;
        // viewModel.pinCode.getValue()
        java.lang.String viewModelPinCodeGetValue = null;
        // viewModel.buttonEnabled.getValue()
        boolean viewModelButtonEnabledGetValue = false;
        // viewModel.buttonEnabled.getValue()
        java.lang.Boolean viewModelButtonEnabledGetValueJavaLangBooleanFalse = null;
        // viewModel.descriptionPhoneNumber
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelDescriptionPhoneNumber = null;
        // viewModel.pinCode.getValue()
        java.lang.String viewModelPinCodeGetValueJavaLangStringViewModelPinCodeGetValue = null;
        // viewModel.pinCode
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPinCode = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10 | 0x8 | 0x1. The description text is passed through unchanged, so a
            // null value or a missing model reaches setText as null.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.descriptionPhoneNumber
                        viewModelDescriptionPhoneNumber = viewModel.getDescriptionPhoneNumber();
                    }
                    // Re-registering moves the slot 0 observer to the current model's
                    // MediatorLiveData, or clears it when that is null.
                    updateLiveDataRegistration(0, viewModelDescriptionPhoneNumber);


                    if (viewModelDescriptionPhoneNumber != null) {
                        // read viewModel.descriptionPhoneNumber.getValue()
                        viewModelDescriptionPhoneNumberJavaLangStringViewModelDescriptionPhoneNumberGetValue = viewModelDescriptionPhoneNumber.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pinCode
                        viewModelPinCode = viewModel.getPinCode();
                    }
                    updateLiveDataRegistration(1, viewModelPinCode);


                    if (viewModelPinCode != null) {
                        // read viewModel.pinCode.getValue()
                        viewModelPinCodeGetValueJavaLangStringViewModelPinCodeGetValue = viewModelPinCode.getValue();
                    }


                    // The pin code String needs no unboxing and is copied as is, null included.
                    viewModelPinCodeGetValue = viewModelPinCodeGetValueJavaLangStringViewModelPinCodeGetValue;
            }
            // 0x1c is 0x10 | 0x8 | 0x4. A missing model or null value unboxes to false here.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonEnabled
                        viewModelButtonEnabled = viewModel.getButtonEnabled();
                    }
                    updateLiveDataRegistration(2, viewModelButtonEnabled);


                    if (viewModelButtonEnabled != null) {
                        // read viewModel.buttonEnabled.getValue()
                        viewModelButtonEnabledGetValueJavaLangBooleanFalse = viewModelButtonEnabled.getValue();
                    }


                    // read safeUnbox(viewModel.buttonEnabled.getValue())
                    viewModelButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelButtonEnabledGetValueJavaLangBooleanFalse);
            }
        }
        // Runs for bit 0x2 or a new model; on the first pass it runs before the watcher below is
        // attached.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.code, viewModelPinCodeGetValue);
        }
        // Attached once, on a pass carrying 0x10; only the inverse listener is supplied, and the
        // three per-stage callbacks are null.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.code, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelDescriptionPhoneNumberJavaLangStringViewModelDescriptionPhoneNumberGetValue);
        }
        // registerBtn receives the unboxed buttonEnabled value, which is false when no value is
        // available.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.registerBtn.setViewEnabled(viewModelButtonEnabledGetValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.descriptionPhoneNumber
        flag 1 (0x2L): viewModel.pinCode
        flag 2 (0x4L): viewModel.buttonEnabled
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
