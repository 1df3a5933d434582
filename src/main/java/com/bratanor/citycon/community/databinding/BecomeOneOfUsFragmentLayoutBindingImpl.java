/*
 * Keeps the email and phone fields in two-way sync with the CommunityUserI currently held by
 * viewModel.getUser(). The long mDirtyFlags records what changed: 0x1 for the user LiveData, 0x2
 * for the view model and 0x4 for the first full pass. Setters and the LiveData callback set bits
 * and request a rebind. executeBindings takes and clears the bits under a lock, then pushes the
 * email and phone text into the EditTexts. On the first pass it also installs text watchers whose
 * inverse listeners copy typed text back into the user object, and every read or write of the mask
 * is synchronized on the binding itself.
 */
package com.bratanor.citycon.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bratanor.citycon.community.BR;
import com.bratanor.citycon.community.R;
import com.bratanor.citycon.community.viewmodels.BecomeOneOfUsViewModel;
import com.bratanor.user.interfaces.CommunityUserI;

public class BecomeOneOfUsFragmentLayoutBindingImpl extends BecomeOneOfUsFragmentLayoutBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without bound expressions are found by ID and stored at these slots of the
        // bindings array. Slots 0, 1 and 2 are not listed; they hold the root and the two bound
        // EditTexts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.textView, 4);
        sViewsWithIds.put(R.id.become_one_of_us, 5);
        sViewsWithIds.put(R.id.best_offers, 6);
        sViewsWithIds.put(R.id.introduce_email, 7);
        sViewsWithIds.put(R.id.email_w, 8);
        sViewsWithIds.put(R.id.phone_w, 9);
        sViewsWithIds.put(R.id.submitButtom, 10);
    }
    // views
    @NonNull
    public final android.widget.ScrollView rootScrollView;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener emailInverseListener = new androidx.databinding.InverseBindingListener() {
        // Follows viewModel, then the user LiveData, then its value, and drops the edit without
        // notice if any link is null. The user object is changed in place and the LiveData is not
        // set again, so its observers get no new value from this edit.
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.getUser().getValue().setEmailAddress()
            java.lang.String emailText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            BecomeOneOfUsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<CommunityUserI> viewModelUser = viewModel.getUser();
                if (viewModelUser != null) {
                    CommunityUserI viewModelUserGetValue = viewModelUser.getValue();
                    if (viewModelUserGetValue != null) {
                        viewModelUserGetValue.setEmailAddress(emailText);
                    }
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener phoneInverseListener = new androidx.databinding.InverseBindingListener() {
        // Same path as the email listener, ending in setPhoneNumber; a null view model, LiveData
        // or user discards the typed text.
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.getUser().getValue().setPhoneNumber()
            java.lang.String phoneText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phone);
            BecomeOneOfUsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<CommunityUserI> viewModelUser = viewModel.getUser();
                if (viewModelUser != null) {
                    CommunityUserI viewModelUserGetValue = viewModelUser.getValue();
                    if (viewModelUserGetValue != null) {
                        viewModelUserGetValue.setPhoneNumber(phoneText);
                    }
                }
            }
        }
    };

    public BecomeOneOfUsFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size and covers slots 0 to 10, the highest index used in the constructor
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private BecomeOneOfUsFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the user LiveData, registered as local field 0 in
        // executeBindings. Slot 0 is the root ScrollView, slot 1 the email field and slot 2 the
        // phone field.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags the layout used to mark bound views for lookup, once they have been
        // found.
        this.email.setTag(null);
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.phone.setTag(null);
        // Links the root view to this binding so that a later bind of the same view can find it.
        setRootTag(root);
        // Schedules the first pass, which sets the text and installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This one bit drives both branches of executeBindings: 0x4 & 0x7 and 0x4 & 0x4
                // are both non-zero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((BecomeOneOfUsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BecomeOneOfUsViewModel ViewModel) {
        // The field is stored before the bit is set, so the pass that requestRebind schedules
        // reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the user LiveData, is observed. Any other id is ignored and
        // schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUser(fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelUser(int fieldId) {
        // Only a whole-object change (BR._all) marks the user dirty. A change reported for any
        // single field id returns false and leaves the views as they are.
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
        synchronized(this) {
            // Copying and clearing under the same lock means a change that arrives during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserPhoneNumber = null;
        java.lang.String viewModelUserEmailAddress = null;
        androidx.lifecycle.MutableLiveData<CommunityUserI> viewModelUser = null;
        com.bratanor.citycon.community.viewmodels.BecomeOneOfUsViewModel viewModel = mViewModel;
        CommunityUserI viewModelUserGetValue = null;

        // 0x7 covers all three bits. For example, after only setViewModel the mask is 0x2: 0x2 &
        // 0x7 = 2, so the text is read again, but 0x2 & 0x4 = 0, so the watchers are not installed
        // again.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getUser()
                    viewModelUser = viewModel.getUser();
                }
                // Runs even when viewModelUser is null, so a removed view model also drops the
                // observation of the old LiveData.
                updateLiveDataRegistration(0, viewModelUser);

                if (viewModelUser != null) {
                    // read viewModel.getUser().getValue()
                    viewModelUserGetValue = viewModelUser.getValue();
                }
                // A null user leaves both strings null, and they are passed to setText as null.
                if (viewModelUserGetValue != null) {
                    // read viewModel.getUser().getValue().getPhoneNumber()
                    viewModelUserPhoneNumber = viewModelUserGetValue.getPhoneNumber();
                    // read viewModel.getUser().getValue().getEmailAddress()
                    viewModelUserEmailAddress = viewModelUserGetValue.getEmailAddress();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any dirty bit, because a new model, a new user value or the first pass can
            // each change both texts.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewModelUserEmailAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, viewModelUserPhoneNumber);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Installed only on the pass that follows invalidateAll. Only the inverse listener is
            // given, so each text change just writes the text back to the user.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneInverseListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.user
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
