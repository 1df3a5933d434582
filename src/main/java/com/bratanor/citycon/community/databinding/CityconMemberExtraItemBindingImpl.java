/*
 * Shows the current MemberExtraItem's text in memberExtraText, one way only. Nothing inside the
 * item is observed, so only setCityconMemberExtraItem and invalidateAll cause a rebind. Bit 0x1
 * marks a new item and bit 0x2 the first full pass. executeBindings clears both under a lock
 * before writing the text.
 */
package com.bratanor.citycon.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bratanor.citycon.community.BR;
import com.bratanor.citycon.community.R;

public class CityconMemberExtraItemBindingImpl extends CityconMemberExtraItemBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the icon is looked up by ID, at slot 2; slot 0 is the root and slot 1 is the bound
        // text view.
        sViewsWithIds.put(R.id.action_icon, 2);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CityconMemberExtraItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array of 3 covers slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private CityconMemberExtraItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable values are registered.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.memberExtraText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both bits fall inside the 0x3 mask of executeBindings, so either one refreshes
                // the text.
                mDirtyFlags = 0x2L;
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
        if (BR.cityconMemberExtraItem == variableId) {
            setCityconMemberExtraItem((com.bratanor.citycon.community.data.MemberExtraItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCityconMemberExtraItem(@Nullable com.bratanor.citycon.community.data.MemberExtraItem CityconMemberExtraItem) {
        this.mCityconMemberExtraItem = CityconMemberExtraItem;
        synchronized(this) {
            // The field is stored first, so the scheduled pass reads the new item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cityconMemberExtraItem);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change inside an item already set never refreshes the row; the
        // item must be set again.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bratanor.citycon.community.data.MemberExtraItem cityconMemberExtraItem = mCityconMemberExtraItem;
        java.lang.String cityconMemberExtraItemItemText = null;

        // A null item leaves the text null, and it is passed to setText as null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (cityconMemberExtraItem != null) {
                    // read cityconMemberExtraItem.getItemText()
                    cityconMemberExtraItemItemText = cityconMemberExtraItem.getItemText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memberExtraText, cityconMemberExtraItemItemText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cityconMemberExtraItem
        flag 1 (0x2L): null
    flag mapping end*/
}
