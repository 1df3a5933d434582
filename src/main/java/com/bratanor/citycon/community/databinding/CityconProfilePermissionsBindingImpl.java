/*
 * Keeps a permissions layout's views in step with a CityconProfilePermissionsViewModel and writes
 * two switches back into it. Eight LiveData values from the view model are observed under local
 * field ids 0 to 7. A change to one sets the matching bit in mDirtyFlags and leads to a rebind;
 * setting the view model sets bit 8 and invalidateAll sets bit 9. executeBindings takes a snapshot
 * of those bits, re-reads only the LiveData whose bits are set, and pushes date texts, visibility,
 * checked state and the save button's enabled state to the views. The two InverseBindingListener
 * fields are attached on a full rebind and copy each switch's checked state back into the view
 * model's MutableLiveData.
 */
package com.bratanor.citycon.community.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bratanor.citycon.community.BR;
import com.bratanor.citycon.community.R;
import com.bratanor.citycon.community.viewmodels.CityconProfilePermissionsViewModel;
import com.bratanor.hyperinutils.adapter.BratanorBindingAdaptersKt;

/**
 * Subclass of CityconProfilePermissionsBinding: the superclass receives the typed views, and this
 * class adds the view-model wiring and the dirty-bit bookkeeping.
 */
public class CityconProfilePermissionsBindingImpl extends CityconProfilePermissionsBinding  {

    /**
     * Maps layout view ids to fixed slots 7 to 23 of the array built by mapBindings; slots 0 to 6
     * are not listed here, and the root view is read from slot 0.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu_container, 7);
        sViewsWithIds.put(R.id.profile_text_view, 8);
        sViewsWithIds.put(R.id.permissions_title, 9);
        sViewsWithIds.put(R.id.description, 10);
        sViewsWithIds.put(R.id.email, 11);
        sViewsWithIds.put(R.id.horizontal_email, 12);
        sViewsWithIds.put(R.id.email_separator, 13);
        sViewsWithIds.put(R.id.sms, 14);
        sViewsWithIds.put(R.id.horizontal_sms, 15);
        sViewsWithIds.put(R.id.sms_separator, 16);
        sViewsWithIds.put(R.id.profile_progress_bar, 17);
        sViewsWithIds.put(R.id.terms_title, 18);
        sViewsWithIds.put(R.id.terms_btn, 19);
        sViewsWithIds.put(R.id.terms_of_service, 20);
        sViewsWithIds.put(R.id.terms_chevron, 21);
        sViewsWithIds.put(R.id.horizontal_terms, 22);
        sViewsWithIds.put(R.id.terms_separator, 23);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root into a 24-slot array, one entry per slot 0 to 23, before the
     * private constructor unpacks it.
     */
    public CityconProfilePermissionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    /**
     * The 8 given to super is the number of observable local fields, matching ids 0 to 7 in
     * onFieldChange and updateLiveDataRegistration. Slot numbers, sViewsWithIds and this cast list
     * must stay consistent, or a cast throws ClassCastException when a slot holds another view
     * type.
     */
    private CityconProfilePermissionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            , (View) bindings[13]
            , (Switch) bindings[3]
            , (Barrier) bindings[12]
            , (Barrier) bindings[15]
            , (Barrier) bindings[22]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[9]
            , (ProgressBar) bindings[17]
            , (TextView) bindings[8]
            , (TextView) bindings[1]
            , (TextView) bindings[14]
            , (TextView) bindings[4]
            , (View) bindings[16]
            , (Switch) bindings[5]
            , (ConstraintLayout) bindings[19]
            , (ImageView) bindings[21]
            , (TextView) bindings[20]
            , (TextView) bindings[6]
            , (View) bindings[23]
            , (TextView) bindings[18]
            );
        this.emailDate.setTag(null);
        this.emailSwitch.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saveBtn.setTag(null);
        this.smsDate.setTag(null);
        this.smsSwitch.setTag(null);
        this.termsOfServiceAcceptanceDate.setTag(null);
        // setRootTag links the root view back to this binding; invalidateAll comes last so the
        // first pass is requested with every view field already assigned.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs bit 9 (0x200), which also replaces the -1 start value of mDirtyFlags
     * set by its field initializer. Every mask in executeBindings includes 0x200, so this one bit
     * re-reads all eight LiveData values, and it is the only bit that attaches the switch
     * listeners. Dropping other pending bits loses nothing because 0x200 covers them all.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Pending work is judged from the dirty bits alone; executeBindings zeroes them under the same
     * lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewmodel is accepted. Any other id leaves state untouched and returns false, and a
     * value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((CityconProfilePermissionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 8 (0x100), which every LiveData mask includes, so the next pass re-reads all eight
     * values and re-registers observers on the new view model's LiveData. The switch listeners are
     * not re-attached because bit 9 is not set. A null view model is allowed: all reads yield null
     * and both switches fall to unchecked.
     */
    @Override
    public void setViewmodel(@Nullable CityconProfilePermissionsViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    /**
     * The localFieldId is the first argument given to updateLiveDataRegistration in
     * executeBindings, so these case numbers and those ids must stay in step. Unknown ids return
     * false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSmsSendingAcceptedDateChanged(fieldId);
            case 1 :
                return onSmsSendingAcceptedChanged(fieldId);
            case 2 :
                return onTermsOfServiceAcceptedDateChanged(fieldId);
            case 3 :
                return onSaveBtnEnabledChanged(fieldId);
            case 4 :
                return onEmailSendingAcceptedDateChanged(fieldId);
            case 5 :
                return onSmsSendingAcceptedDateVisibleChanged(fieldId);
            case 6 :
                return onEmailSendingAcceptedDateVisibleChanged(fieldId);
            case 7 :
                return onEmailSendingAcceptedChanged(fieldId);
        }
        return false;
    }
    /**
     * Each handler here and below sets one dirty bit only for a whole-value change (BR._all) and
     * returns true so a rebind follows. For example, a change to smsSendingAccepted arrives as
     * local field 1 and sets 0x2. The next executeBindings then runs only the blocks whose masks
     * contain 0x2, which re-checks smsSwitch.
     */
    public final boolean onSmsSendingAcceptedDateChanged(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSmsSendingAcceptedChanged(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTermsOfServiceAcceptedDateChanged(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSaveBtnEnabledChanged(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onEmailSendingAcceptedDateChanged(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSmsSendingAcceptedDateVisibleChanged(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onEmailSendingAcceptedDateVisibleChanged(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onEmailSendingAcceptedChanged(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags under the lock, so a LiveData change that arrives during the
     * pass sets fresh bits for another pass instead of being cleared with this one.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so the whole pass works on one instance.
        CityconProfilePermissionsViewModel viewmodel = mViewmodel;
        String smsDateText = null;
        boolean viewmodelSmsSendingAcceptedSafeUnbox = false;
        String termsOfServiceAcceptanceDateText = null;
        boolean viewmodelSaveBtnEnabledSafeUnbox = false;
        String emailDateText = null;
        Boolean viewmodelSmsSendingAcceptedDateVisibleValue = null;
        Boolean viewmodelEmailSendingAcceptedDateVisibleValue = null;
        boolean viewmodelEmailSendingAcceptedSafeUnbox = false;

        // 0x3ff covers bits 0 to 9. Each block below tests its own bit plus 0x300 (new view model
        // or full invalidation). For example, dirtyFlags 0x4 runs only the terms-date block, while
        // 0x100 runs all eight.
        if ((dirtyFlags & 0x3ffL) != 0) {

            if ((dirtyFlags & 0x301L) != 0) {
                    LiveData<String> ViewmodelSmsSendingAcceptedDate = null;
                    String viewmodelSmsSendingAcceptedDateGetValue = null;

                    if (viewmodel != null) {
                        // read viewmodel.smsSendingAcceptedDate
                        ViewmodelSmsSendingAcceptedDate = viewmodel.getSmsSendingAcceptedDate();
                    }
                    // Registering on every read keeps the observer for slot 0 on the current view
                    // model's LiveData. After a view-model swap, the old LiveData no longer drives
                    // this binding.
                    updateLiveDataRegistration(0, ViewmodelSmsSendingAcceptedDate);

                    if (ViewmodelSmsSendingAcceptedDate != null) {
                        // read viewmodel.smsSendingAcceptedDate.getValue()
                        viewmodelSmsSendingAcceptedDateGetValue = ViewmodelSmsSendingAcceptedDate.getValue();
                    }
                    // The date string, which may be null, is the format argument of one shared
                    // acceptance string resource; the email and terms dates below use the same
                    // resource.
                    smsDateText = smsDate.getResources().getString(R.string.marketing_permissions_update_acceptance, viewmodelSmsSendingAcceptedDateGetValue);
            }
            // safeUnbox turns a null Boolean into false, so an unset smsSendingAccepted, or a
            // missing view model, leaves the switch unchecked.
            if ((dirtyFlags & 0x302L) != 0) {
                    LiveData<Boolean> ViewmodelSmsSendingAccepted1 = null;
                    Boolean viewmodelSmsSendingAcceptedValue = null;

                    if (viewmodel != null) {
                        // read viewmodel.smsSendingAccepted
                        ViewmodelSmsSendingAccepted1 = viewmodel.getSmsSendingAccepted();
                    }
                    updateLiveDataRegistration(1, ViewmodelSmsSendingAccepted1);

                    if (ViewmodelSmsSendingAccepted1 != null) {
                        // read viewmodel.smsSendingAccepted.getValue()
                        viewmodelSmsSendingAcceptedValue = ViewmodelSmsSendingAccepted1.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.smsSendingAccepted.getValue())
                    viewmodelSmsSendingAcceptedSafeUnbox = ViewDataBinding.safeUnbox(viewmodelSmsSendingAcceptedValue);
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    LiveData<String> ViewmodelTermsOfServiceAcceptedDate = null;
                    String viewmodelTermsOfServiceAcceptedDateGetValue = null;

                    if (viewmodel != null) {
                        // read viewmodel.termsOfServiceAcceptedDate
                        ViewmodelTermsOfServiceAcceptedDate = viewmodel.getTermsOfServiceAcceptedDate();
                    }
                    updateLiveDataRegistration(2, ViewmodelTermsOfServiceAcceptedDate);

                    if (ViewmodelTermsOfServiceAcceptedDate != null) {
                        // read viewmodel.termsOfServiceAcceptedDate.getValue()
                        viewmodelTermsOfServiceAcceptedDateGetValue = ViewmodelTermsOfServiceAcceptedDate.getValue();
                    }
                    termsOfServiceAcceptanceDateText = termsOfServiceAcceptanceDate.getResources().getString(R.string.marketing_permissions_update_acceptance, viewmodelTermsOfServiceAcceptedDateGetValue);
            }
            // The same null-to-false rule applies here: the save button stays disabled unless
            // saveBtnEnabled holds true.
            if ((dirtyFlags & 0x308L) != 0) {
                    LiveData<Boolean> ViewmodelSaveBtnEnabled = null;
                    Boolean viewmodelSaveBtnEnabledValue = null;

                    if (viewmodel != null) {
                        // read viewmodel.saveBtnEnabled
                        ViewmodelSaveBtnEnabled = viewmodel.getSaveBtnEnabled();
                    }
                    updateLiveDataRegistration(3, ViewmodelSaveBtnEnabled);

                    if (ViewmodelSaveBtnEnabled != null) {
                        // read viewmodel.saveBtnEnabled.getValue()
                        viewmodelSaveBtnEnabledValue = ViewmodelSaveBtnEnabled.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.saveBtnEnabled.getValue())
                    viewmodelSaveBtnEnabledSafeUnbox = ViewDataBinding.safeUnbox(viewmodelSaveBtnEnabledValue);
            }
            if ((dirtyFlags & 0x310L) != 0) {
                    LiveData<String> ViewmodelEmailSendingAcceptedDate = null;
                    String viewmodelEmailSendingAcceptedDateGetValue = null;

                    if (viewmodel != null) {
                        // read viewmodel.emailSendingAcceptedDate
                        ViewmodelEmailSendingAcceptedDate = viewmodel.getEmailSendingAcceptedDate();
                    }
                    updateLiveDataRegistration(4, ViewmodelEmailSendingAcceptedDate);

                    if (ViewmodelEmailSendingAcceptedDate != null) {
                        // read viewmodel.emailSendingAcceptedDate.getValue()
                        viewmodelEmailSendingAcceptedDateGetValue = ViewmodelEmailSendingAcceptedDate.getValue();
                    }
                    emailDateText = emailDate.getResources().getString(R.string.marketing_permissions_update_acceptance, viewmodelEmailSendingAcceptedDateGetValue);
            }
            // The visibility Booleans stay boxed, possibly null, and are handed unchanged to
            // goneUnless further down.
            if ((dirtyFlags & 0x320L) != 0) {
                    LiveData<Boolean> ViewmodelSmsSendingAcceptedDateVisible = null;

                    if (viewmodel != null) {
                        // read viewmodel.smsSendingAcceptedDateVisible
                        ViewmodelSmsSendingAcceptedDateVisible = viewmodel.getSmsSendingAcceptedDateVisible();
                    }
                    updateLiveDataRegistration(5, ViewmodelSmsSendingAcceptedDateVisible);

                    if (ViewmodelSmsSendingAcceptedDateVisible != null) {
                        // read viewmodel.smsSendingAcceptedDateVisible.getValue()
                        viewmodelSmsSendingAcceptedDateVisibleValue = ViewmodelSmsSendingAcceptedDateVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                    LiveData<Boolean> ViewmodelEmailSendingAcceptedDateVisible = null;

                    if (viewmodel != null) {
                        // read viewmodel.emailSendingAcceptedDateVisible
                        ViewmodelEmailSendingAcceptedDateVisible = viewmodel.getEmailSendingAcceptedDateVisible();
                    }
                    updateLiveDataRegistration(6, ViewmodelEmailSendingAcceptedDateVisible);

                    if (ViewmodelEmailSendingAcceptedDateVisible != null) {
                        // read viewmodel.emailSendingAcceptedDateVisible.getValue()
                        viewmodelEmailSendingAcceptedDateVisibleValue = ViewmodelEmailSendingAcceptedDateVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                    LiveData<Boolean> ViewmodelEmailSendingAccepted1 = null;
                    Boolean viewmodelEmailSendingAcceptedValue = null;

                    if (viewmodel != null) {
                        // read viewmodel.emailSendingAccepted
                        ViewmodelEmailSendingAccepted1 = viewmodel.getEmailSendingAccepted();
                    }
                    updateLiveDataRegistration(7, ViewmodelEmailSendingAccepted1);

                    if (ViewmodelEmailSendingAccepted1 != null) {
                        // read viewmodel.emailSendingAccepted.getValue()
                        viewmodelEmailSendingAcceptedValue = ViewmodelEmailSendingAccepted1.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.emailSendingAccepted.getValue())
                    viewmodelEmailSendingAcceptedSafeUnbox = ViewDataBinding.safeUnbox(viewmodelEmailSendingAcceptedValue);
            }
        }
        // All view writes come after all reads. Each write is guarded by the same mask as its
        // read, so a view is touched only when its own source, the view model or the
        // full-invalidation bit changed.
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.emailDate, emailDateText);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            BratanorBindingAdaptersKt.goneUnless(this.emailDate, viewmodelEmailSendingAcceptedDateVisibleValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.emailSwitch, viewmodelEmailSendingAcceptedSafeUnbox);
        }
        // Bit 9 is set only by invalidateAll, which the constructor calls, so the listeners are in
        // place from the first pass. The null argument means no separate OnCheckedChangeListener
        // is installed.
        if ((dirtyFlags & 0x200L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.emailSwitch, null, emailSwitchListener);
            CompoundButtonBindingAdapter.setListeners(this.smsSwitch, null, smsSwitchListener);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.saveBtn.setEnabled(viewmodelSaveBtnEnabledSafeUnbox);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.smsDate, smsDateText);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            BratanorBindingAdaptersKt.goneUnless(this.smsDate, viewmodelSmsSendingAcceptedDateVisibleValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.smsSwitch, viewmodelSmsSendingAcceptedSafeUnbox);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.termsOfServiceAcceptanceDate, termsOfServiceAcceptanceDateText);
        }
    }
    /**
     * When the email switch toggles, its checked state is pushed into emailSendingAccepted. That
     * LiveData change sets 0x80, and the next pass calls setChecked with the value the switch
     * already shows. Nothing is written while the view model or its LiveData is null.
     */
    public InverseBindingListener emailSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.emailSendingAccepted
            boolean emailSwitchIsChecked = emailSwitch.isChecked();
            CityconProfilePermissionsViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                MutableLiveData<Boolean> viewmodelEmailSendingAccepted = viewmodel.getEmailSendingAccepted();
                if (viewmodelEmailSendingAccepted != null) {
                    viewmodelEmailSendingAccepted.setValue(emailSwitchIsChecked);
                }
            }
        }
    };
    /**
     * The SMS switch follows the same path into smsSendingAccepted, which comes back as local
     * field 1 and bit 0x2.
     */
    public InverseBindingListener smsSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.smsSendingAccepted
            boolean smsSwitchIsChecked = smsSwitch.isChecked();
            CityconProfilePermissionsViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                MutableLiveData<Boolean> viewmodelSmsSendingAccepted = viewmodel.getSmsSendingAccepted();
                if (viewmodelSmsSendingAccepted != null) {
                    viewmodelSmsSendingAccepted.setValue(smsSwitchIsChecked);
                }
            }
        }
    };
    // dirty flag
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewmodel.smsSendingAcceptedDate
        flag 1 (0x2L): viewmodel.smsSendingAccepted
        flag 2 (0x4L): viewmodel.termsOfServiceAcceptedDate
        flag 3 (0x8L): viewmodel.saveBtnEnabled
        flag 4 (0x10L): viewmodel.emailSendingAcceptedDate
        flag 5 (0x20L): viewmodel.smsSendingAcceptedDateVisible
        flag 6 (0x40L): viewmodel.emailSendingAcceptedDateVisible
        flag 7 (0x80L): viewmodel.emailSendingAccepted
        flag 8 (0x100L): viewmodel
        flag 9 (0x200L): null
    flag mapping end*/
}
