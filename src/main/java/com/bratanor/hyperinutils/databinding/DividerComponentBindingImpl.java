/*
 * Binds a DividerData to the divider layout by copying its label into the label TextView.
 * setDivider stores the value, sets bit 0x1 in mDirtyFlags and requests a rebind, while
 * invalidateAll resets the flags to 0x2. executeBindings later takes and clears the flags under
 * the object's lock, and if either bit is set it reads the label and pushes it to the TextView.
 * Each method that reads or writes mDirtyFlags does so inside synchronized(this).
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
import com.bratanor.hyperinutils.models.DividerData;

public class DividerComponentBindingImpl extends DividerComponentBinding {

    public DividerComponentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 2 views: index 0 is the root LinearLayout and index 1 is
        // the label. The private constructor unpacks them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private DividerComponentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.dividerComponent.setTag(null);
        this.dividerLabelText.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind fills the label even before any DividerData is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits with 0x2. That value still passes
                // executeBindings' 0x3 mask, so the text is refreshed.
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
        // Any other variable id returns false and leaves the binding untouched.
        if (BR.divider == variableId) {
            setDivider((DividerData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDivider(@Nullable DividerData Divider) {
        // The field is written before the flag is raised, so a rebind requested here sees the new
        // value.
        this.mDivider = Divider;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.divider);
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
            // Clearing inside the lock means a setter that runs after this point raises a fresh
            // flag and triggers another pass.
            mDirtyFlags = 0;
        }
        String divider_label = null;
        DividerData divider = mDivider;

        // The 0x3 mask covers both bits. Flags of 0x1 after setDivider or 0x2 after invalidateAll
        // both pass, while 0 after a finished pass skips the update.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null DividerData leaves divider_label null, and that null is passed to setText
                // as is.
                if (divider != null) {
                    // read divider.label
                    divider_label = divider.getLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.dividerLabelText, divider_label);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): divider
        flag 1 (0x2L): null
        flag mapping end*/
}
