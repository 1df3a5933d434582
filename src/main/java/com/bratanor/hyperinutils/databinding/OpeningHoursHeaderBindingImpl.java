/*
 * Binds a HeaderData to the opening-hours header by copying its label into the opening-hours
 * TextView. setHeaderItem stores the item, ORs bit 0x1 into mDirtyFlags and requests a rebind,
 * while invalidateAll sets the flags to 0x2. executeBindings snapshots and zeroes the flags under
 * the object's lock, then updates the text if either bit was set. hasPendingBindings reports any
 * nonzero flag. Each of these methods guards mDirtyFlags with synchronized(this).
 */
package com.bratanor.hyperinutils.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bratanor.hyperinutils.BR;
import com.bratanor.hyperinutils.models.HeaderData;

public class OpeningHoursHeaderBindingImpl extends OpeningHoursHeaderBinding {

    public OpeningHoursHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings yields 2 views: index 0 is the root LinearLayout and index 1 is the
        // opening-hours TextView. The private constructor casts them in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private OpeningHoursHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.headerComponent.setTag(null);
        this.openingHoursText.setTag(null);
        setRootTag(root);
        // Called at the end of construction, so the first rebind sets the text even with no
        // HeaderData assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. Any pending 0x1 bit is replaced, but 0x2 alone still
                // meets the 0x3 test in executeBindings.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for every id except BR.headerItem, so the caller can tell that the
        // variable was not used.
        if (BR.headerItem == variableId) {
            setHeaderItem((HeaderData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHeaderItem(@Nullable HeaderData HeaderItem) {
        // The field is set before the flag, so the rebind requested below reads the new item.
        this.mHeaderItem = HeaderItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.headerItem);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags inside the lock lets a later setter mark new work for the next
            // pass.
            mDirtyFlags = 0;
        }
        String headerItem_label = null;
        HeaderData headerItem = mHeaderItem;

        // Example: flags of 0x1 after setHeaderItem or 0x2 after invalidateAll give a nonzero
        // result with 0x3, so the label is read. Flags of 0 skip the update.
        if ((dirtyFlags & 0x3L) != 0) {
                // When no HeaderData is set, headerItem_label stays null and null is what setText
                // receives.
                if (headerItem != null) {
                    // read headerItem.label
                    headerItem_label = headerItem.getLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.openingHoursText, headerItem_label);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerItem
        flag 1 (0x2L): null
        flag mapping end*/
}
