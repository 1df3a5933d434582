/*
 * Binds a String to the empty-list layout by writing it straight into the TextView. setInfo stores
 * the string, ORs bit 0x1 into mDirtyFlags and requests a rebind, while invalidateAll sets the
 * flags to 0x2. executeBindings takes and clears the flags under the object's lock and calls
 * setText when either bit is set. Unlike the other text bindings, the value is used directly, with
 * no property read and no null guard.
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

public class StoreListEmptyBindingImpl extends StoreListEmptyBinding {

    /**
     * Root LinearLayout of the layout. It is kept only here because the parent type exposes just
     * the TextView.
     */
    @NonNull
    public final LinearLayout mboundView0;

    public StoreListEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 2 entries: index 0 is the root LinearLayout and index 1 is the
        // TextView. Index 1 goes to the parent constructor and index 0 to mboundView0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private StoreListEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Invoked last, so the first pass writes mInfo, even when it is null, into the TextView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x2, which is still enough to pass the 0x3 check in
                // executeBindings.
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
        // Only BR.info is accepted, and any other id returns false. The cast assumes that a String
        // is passed for that id.
        if (BR.info == variableId) {
            setInfo((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@Nullable String Info) {
        // Assigns the field before raising the flag so that the requested rebind reads the new
        // string.
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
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
            // Cleared under the lock, so a concurrent setInfo after this point schedules another
            // pass.
            mDirtyFlags = 0;
        }
        String info = mInfo;

        // With flags of 0x1 or 0x2 the mask gives a nonzero result and mInfo, null included, is
        // written. With flags of 0 the text is left as it is.
        if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.text, info);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
        flag mapping end*/
}
