/*
 * Binds the marketing-permissions screen to a MarketingPermissionsViewModel. Six LiveData values
 * from the view model drive the text, visibility and checked state of the email and SMS rows, and
 * two inverse listeners write each switch's state back to the view model. Changes arrive through
 * setViewmodel or onFieldChange, which only set bits in mDirtyFlags under a lock and request a
 * rebind. executeBindings later takes and clears those bits and re-reads only the values whose own
 * bit, the view-model bit or the full-rebind bit is set; the switch listeners are installed only
 * on a full rebind.
 */
package com.bratanor.citycon.community.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bratanor.citycon.community.BR;
import com.bratanor.citycon.community.R;

public class MarketingPermissionsActivityBindingImpl extends MarketingPermissionsActivityBinding  {

    /**
     * Maps the layout ids of views that no expression binds to their slot in the bindings array.
     * The bound views take slots 1 to 4 and the root takes slot 0, so together they fill the 15
     * slots that mapBindings is asked for.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.permissions_container, 6);
        sViewsWithIds.put(R.id.description, 7);
        sViewsWithIds.put(R.id.email, 8);
        sViewsWithIds.put(R.id.horizontal_email, 9);
        sViewsWithIds.put(R.id.email_separator, 10);
        sViewsWithIds.put(R.id.sms, 11);
        sViewsWithIds.put(R.id.horizontal_sms, 12);
        sViewsWithIds.put(R.id.sms_separator, 13);
        sViewsWithIds.put(R.id.continue_btn, 14);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // bits 0-5: the view model's LiveData fields, bit 6: the view model, bit 7: full rebind
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's view tree into a 15-slot array, using sViewsWithIds for the
     * id-only views, and the private constructor then casts each slot to its view type.
     */
    public MarketingPermissionsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private MarketingPermissionsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of local fields, one per observed LiveData; it must cover every index
        // passed to updateLiveDataRegistration and handled in onFieldChange (0 to 5). Each slot is
        // cast to a fixed view type, so a layout change that moves or retypes a view fails here
        // with a ClassCastException.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[10]
            , (android.widget.Switch) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[13]
            , (android.widget.Switch) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.emailDate.setTag(null);
        this.emailSwitch.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.smsDate.setTag(null);
        this.smsSwitch.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts at -1 (every bit set), so hasPendingBindings is true even before this
        // call; invalidateAll then replaces it with the single full-rebind bit and schedules the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: bit 7 alone is enough because every mask tested in
        // executeBindings includes 0x80, so the full rebind covers any bits set earlier.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the -1 a new instance starts with, counts as pending; the
            // read uses the same lock as the writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewmodel is accepted; any other id returns false so the caller can tell the
        // variable was not applied, and a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((com.bratanor.citycon.community.viewmodels.MarketingPermissionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.bratanor.citycon.community.viewmodels.MarketingPermissionsViewModel Viewmodel) {
        // The field is written outside the lock; bit 6 (0x40) then makes every LiveData block in
        // executeBindings re-fetch from the new view model, which also moves each observer
        // registration to it. With a null view model all six LiveData stay null, so the dates get
        // formatted with null, visibility gets null and both switches end unchecked.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration: 0 SMS date, 1 SMS
        // accepted, 2 email date, 3 email date visible, 4 SMS date visible, 5 email accepted; any
        // other index returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelSmsSendingAcceptedDate(fieldId);
            case 1 :
                return onChangeViewmodelSmsSendingAccepted(fieldId);
            case 2 :
                return onChangeViewmodelEmailSendingAcceptedDate(fieldId);
            case 3 :
                return onChangeViewmodelEmailSendingAcceptedDateVisible(fieldId);
            case 4 :
                return onChangeViewmodelSmsSendingAcceptedDateVisible(fieldId);
            case 5 :
                return onChangeViewmodelEmailSendingAccepted(fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its own bit only when fieldId is BR._all and returns true, which asks for
     * a rebind; other field ids mark nothing and return false. Example: a new value in
     * smsSendingAccepted arrives as localFieldId 1, sets 0x2, and the next pass runs only the 0xc2
     * block and setChecked on smsSwitch.
     */
    public final boolean onChangeViewmodelSmsSendingAcceptedDate(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewmodelSmsSendingAccepted(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewmodelEmailSendingAcceptedDate(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewmodelEmailSendingAcceptedDateVisible(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewmodelSmsSendingAcceptedDateVisible(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewmodelEmailSendingAccepted(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags in one locked step, so a change arriving while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelSmsSendingAcceptedDateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelEmailSendingAcceptedDate = null;
        java.lang.String viewmodelEmailSendingAcceptedDateGetValue = null;
        java.lang.String viewmodelSmsSendingAcceptedDateViewSmsDateResourcesGetStringViewmodelSmsSendingAcceptedDateGetValue = null;
        java.lang.String viewmodelEmailSendingAcceptedDateViewEmailDateResourcesGetStringViewmodelEmailSendingAcceptedDateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelSmsSendingAcceptedDateVisible = null;
        java.lang.Boolean viewmodelSmsSendingAcceptedDateVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelEmailSendingAccepted1 = null;
        java.lang.Boolean viewmodelEmailSendingAcceptedGetValue = null;
        boolean viewmodelEmailSendingAccepted = false;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelSmsSendingAcceptedDate = null;
        boolean viewmodelSmsSendingAccepted = false;
        java.lang.Boolean viewmodelSmsSendingAcceptedGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelEmailSendingAcceptedDateVisible = null;
        java.lang.Boolean viewmodelEmailSendingAcceptedDateVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelSmsSendingAccepted1 = null;
        com.bratanor.citycon.community.viewmodels.MarketingPermissionsViewModel viewmodel = mViewmodel;

        // 0xff is every defined bit. Each inner mask is one field bit plus 0x40 and 0x80, so a new
        // view model or a full rebind re-reads all six values; after invalidateAll only 0x80 is
        // set, and 0x80 & 0xc1 is non-zero, so this block runs.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.smsSendingAcceptedDate
                    viewmodelSmsSendingAcceptedDate = viewmodel.getSmsSendingAcceptedDate();
                }
                // Registers an observer on the current LiveData as local field 0, replacing any
                // earlier registration; passing null, as with a missing view model, drops the
                // observation.
                updateLiveDataRegistration(0, viewmodelSmsSendingAcceptedDate);

                if (viewmodelSmsSendingAcceptedDate != null) {
                    // read viewmodel.smsSendingAcceptedDate.value
                    viewmodelSmsSendingAcceptedDateGetValue = viewmodelSmsSendingAcceptedDate.getValue();
                }

                // The date goes in as a format argument of the acceptance string even when it is
                // null; the text is applied to smsDate later, under the same 0xc1 mask.
                viewmodelSmsSendingAcceptedDateViewSmsDateResourcesGetStringViewmodelSmsSendingAcceptedDateGetValue = smsDate.getResources().getString(R.string.marketing_permissions_update_acceptance, viewmodelSmsSendingAcceptedDateGetValue);
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.smsSendingAccepted
                    viewmodelSmsSendingAccepted1 = viewmodel.getSmsSendingAccepted();
                }
                updateLiveDataRegistration(1, viewmodelSmsSendingAccepted1);

                if (viewmodelSmsSendingAccepted1 != null) {
                    // read viewmodel.smsSendingAccepted.value
                    viewmodelSmsSendingAcceptedGetValue = viewmodelSmsSendingAccepted1.getValue();
                }

                // safeUnbox turns a null Boolean, from a missing view model, LiveData or value,
                // into false, so the switch shows unchecked.
                viewmodelSmsSendingAccepted = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSmsSendingAcceptedGetValue);
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.emailSendingAcceptedDate
                    viewmodelEmailSendingAcceptedDate = viewmodel.getEmailSendingAcceptedDate();
                }
                updateLiveDataRegistration(2, viewmodelEmailSendingAcceptedDate);

                if (viewmodelEmailSendingAcceptedDate != null) {
                    // read viewmodel.emailSendingAcceptedDate.value
                    viewmodelEmailSendingAcceptedDateGetValue = viewmodelEmailSendingAcceptedDate.getValue();
                }

                viewmodelEmailSendingAcceptedDateViewEmailDateResourcesGetStringViewmodelEmailSendingAcceptedDateGetValue = emailDate.getResources().getString(R.string.marketing_permissions_update_acceptance, viewmodelEmailSendingAcceptedDateGetValue);
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.emailSendingAcceptedDateVisible
                    viewmodelEmailSendingAcceptedDateVisible = viewmodel.getEmailSendingAcceptedDateVisible();
                }
                // The visibility values stay boxed and may be null; they are handed to goneUnless
                // unchanged.
                updateLiveDataRegistration(3, viewmodelEmailSendingAcceptedDateVisible);

                if (viewmodelEmailSendingAcceptedDateVisible != null) {
                    // read viewmodel.emailSendingAcceptedDateVisible.value
                    viewmodelEmailSendingAcceptedDateVisibleGetValue = viewmodelEmailSendingAcceptedDateVisible.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.smsSendingAcceptedDateVisible
                    viewmodelSmsSendingAcceptedDateVisible = viewmodel.getSmsSendingAcceptedDateVisible();
                }
                updateLiveDataRegistration(4, viewmodelSmsSendingAcceptedDateVisible);

                if (viewmodelSmsSendingAcceptedDateVisible != null) {
                    // read viewmodel.smsSendingAcceptedDateVisible.value
                    viewmodelSmsSendingAcceptedDateVisibleGetValue = viewmodelSmsSendingAcceptedDateVisible.getValue();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.emailSendingAccepted
                    viewmodelEmailSendingAccepted1 = viewmodel.getEmailSendingAccepted();
                }
                updateLiveDataRegistration(5, viewmodelEmailSendingAccepted1);

                if (viewmodelEmailSendingAccepted1 != null) {
                    // read viewmodel.emailSendingAccepted.value
                    viewmodelEmailSendingAcceptedGetValue = viewmodelEmailSendingAccepted1.getValue();
                }

                viewmodelEmailSendingAccepted = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelEmailSendingAcceptedGetValue);
            }
        }
        // Second phase: each view is written only under the same mask used to read its value
        // above. A mismatch would write the null or false default of a value that was never read.
        if ((dirtyFlags & 0xc4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailDate, viewmodelEmailSendingAcceptedDateViewEmailDateResourcesGetStringViewmodelEmailSendingAcceptedDateGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            com.bratanor.hyperinutils.adapter.BratanorBindingAdaptersKt.goneUnless(this.emailDate, viewmodelEmailSendingAcceptedDateVisibleGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.emailSwitch, viewmodelEmailSendingAccepted);
        }
        // Inverse listeners are installed only on a full rebind, which the constructor's
        // invalidateAll guarantees for the first pass. A new view model needs no reinstall because
        // each listener reads mViewmodel when it fires, and the plain checked-change listener is
        // left null.
        if ((dirtyFlags & 0x80L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.emailSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, emailSwitchandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.smsSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, smsSwitchandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.smsDate, viewmodelSmsSendingAcceptedDateViewSmsDateResourcesGetStringViewmodelSmsSendingAcceptedDateGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            com.bratanor.hyperinutils.adapter.BratanorBindingAdaptersKt.goneUnless(this.smsDate, viewmodelSmsSendingAcceptedDateVisibleGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.smsSwitch, viewmodelSmsSendingAccepted);
        }
    }
    // writes the email switch state back to viewmodel.emailSendingAccepted
    public androidx.databinding.InverseBindingListener emailSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the switch state, then goes through viewmodel and emailSendingAccepted, doing
            // nothing if either is null. The value is written with setValue, so this must run on
            // the main thread, and the LiveData change then returns through onFieldChange as
            // localFieldId 5.
            boolean callbackArg_0 = emailSwitch.isChecked();
            // localize variables for thread safety
            // viewmodel
            com.bratanor.citycon.community.viewmodels.MarketingPermissionsViewModel viewmodel = mViewmodel;
            // viewmodel.emailSendingAccepted != null
            boolean viewmodelEmailSendingAcceptedAsBooleanValueJavaLangObjectNull = false;
            // viewmodel.emailSendingAccepted
            androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewmodelEmailSendingAccepted = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelEmailSendingAccepted = viewmodel.getEmailSendingAccepted();


                viewmodelEmailSendingAcceptedAsBooleanValueJavaLangObjectNull = (viewmodelEmailSendingAccepted) != (null);
                if (viewmodelEmailSendingAcceptedAsBooleanValueJavaLangObjectNull) {


                    viewmodelEmailSendingAccepted.setValue((((boolean) (callbackArg_0))? true: false));
                }
            }
        }
    };
    // writes the SMS switch state back to viewmodel.smsSendingAccepted
    public androidx.databinding.InverseBindingListener smsSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same path as the email listener, for smsSwitch and smsSendingAccepted; its LiveData
            // change returns as localFieldId 1 and sets bit 0x2.
            boolean callbackArg_0 = smsSwitch.isChecked();
            // localize variables for thread safety
            // viewmodel
            com.bratanor.citycon.community.viewmodels.MarketingPermissionsViewModel viewmodel = mViewmodel;
            // viewmodel.smsSendingAccepted != null
            boolean viewmodelSmsSendingAcceptedAsBooleanValueJavaLangObjectNull = false;
            // viewmodel.smsSendingAccepted
            androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewmodelSmsSendingAccepted = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelSmsSendingAccepted = viewmodel.getSmsSendingAccepted();


                viewmodelSmsSendingAcceptedAsBooleanValueJavaLangObjectNull = (viewmodelSmsSendingAccepted) != (null);
                if (viewmodelSmsSendingAcceptedAsBooleanValueJavaLangObjectNull) {


                    viewmodelSmsSendingAccepted.setValue((((boolean) (callbackArg_0))? true: false));
                }
            }
        }
    };
}
