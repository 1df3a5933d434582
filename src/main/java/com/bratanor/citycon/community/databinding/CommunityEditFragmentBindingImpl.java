/*
 * Connects the views of the community edit layout to typed fields. A static table maps view ids to
 * slots in a 39-entry array. The public constructor fills that array by walking the root view. The
 * private constructor hands the slots to the superclass in that class's parameter order and keeps
 * the root and content layouts itself. No observed fields are registered and no variable is
 * stored, so a binding pass only sets and clears one dirty bit.
 */
package com.bratanor.citycon.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bratanor.citycon.community.R;

public class CommunityEditFragmentBindingImpl extends CommunityEditFragmentBinding  {

    // view ids mapped to their index in the bindings array
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 and 1 are absent here because the root and content layouts are found without an
        // id; the highest slot is 38, which is why the array is sized 39.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edit_profile_header, 2);
        sViewsWithIds.put(R.id.profile_title, 3);
        sViewsWithIds.put(R.id.done_btn, 4);
        sViewsWithIds.put(R.id.firstname, 5);
        sViewsWithIds.put(R.id.firstname_edit, 6);
        sViewsWithIds.put(R.id.firstname_warning, 7);
        sViewsWithIds.put(R.id.exclamation_firstname_edit, 8);
        sViewsWithIds.put(R.id.lastname, 9);
        sViewsWithIds.put(R.id.lastname_edit, 10);
        sViewsWithIds.put(R.id.lastname_warning, 11);
        sViewsWithIds.put(R.id.exclamation_lastname_edit, 12);
        sViewsWithIds.put(R.id.gender, 13);
        sViewsWithIds.put(R.id.gender_edit, 14);
        sViewsWithIds.put(R.id.gender_warning, 15);
        sViewsWithIds.put(R.id.exclamation_gender, 16);
        sViewsWithIds.put(R.id.date_of_birth, 17);
        sViewsWithIds.put(R.id.date_of_birth_edit, 18);
        sViewsWithIds.put(R.id.date_of_birth_warning, 19);
        sViewsWithIds.put(R.id.exclamation_date_of_birth, 20);
        sViewsWithIds.put(R.id.postal_code, 21);
        sViewsWithIds.put(R.id.postal_code_edit, 22);
        sViewsWithIds.put(R.id.postal_code_warning, 23);
        sViewsWithIds.put(R.id.exclamation_postal_code_edit, 24);
        sViewsWithIds.put(R.id.email_description, 25);
        sViewsWithIds.put(R.id.email, 26);
        sViewsWithIds.put(R.id.email_edit, 27);
        sViewsWithIds.put(R.id.email_warning, 28);
        sViewsWithIds.put(R.id.exclamation_email_edit, 29);
        sViewsWithIds.put(R.id.phone_number, 30);
        sViewsWithIds.put(R.id.phone_number_edit, 31);
        sViewsWithIds.put(R.id.phone_number_warning, 32);
        sViewsWithIds.put(R.id.exclamation_phone_number_edit, 33);
        sViewsWithIds.put(R.id.referral_code_layout, 34);
        sViewsWithIds.put(R.id.refferal_code_label, 35);
        sViewsWithIds.put(R.id.refferal_code_edit, 36);
        sViewsWithIds.put(R.id.refferal_code_warning, 37);
        sViewsWithIds.put(R.id.exclamation_refferal_code_edit, 38);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout contentLayout;

    public CommunityEditFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and puts each view whose id is in sViewsWithIds
        // into that slot of a new 39-element array; changing an index here without changing the
        // matching cast below yields a ClassCastException or the wrong view in a field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, null, sViewsWithIds));
    }
    private CommunityEditFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; the casts follow the superclass parameter
        // order, not slot order, so the first argument is slot 17 (date_of_birth) and the fourth
        // is slot 4 (done_btn).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[17]
            , (android.widget.EditText) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.EditText) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[30]
            , (android.widget.EditText) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[21]
            , (android.widget.EditText) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.EditText) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[37]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find this id-less view.
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Ties this binding to the root view so a later lookup of the binding for that root finds
        // this instance.
        setRootTag(root);
        // Forces the first binding pass, so hasPendingBindings reports true until executeBindings
        // has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is used; any nonzero value means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so this is also true before the constructor's
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields registered, no change notification ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no values to push into views, so the pass only resets the flags, which
            // turns hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
