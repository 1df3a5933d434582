/*
 * Shows a separator row's title in a TextView and applies the row's typeface. Setting the
 * separator marks the binding dirty and schedules a rebind. executeBindings then copies both
 * values into the name view in one pass.
 */
package com.bratanor.hyperinutils.databinding;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bratanor.hyperinutils.BR;
import com.bratanor.hyperinutils.adapter.SeparatorRow;

public class StoreListSeparatorBindingImpl extends StoreListSeparatorBinding  {

    // views
    @NonNull
    public final LinearLayout mboundView0;

    public StoreListSeparatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the LinearLayout root and 1 is the name TextView; the mapping is by tag
        // only, so no id table is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private StoreListSeparatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        // The root is kept here because the parent class exposes only the name view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 forces a full refresh; setSeparator sets 0x1, and executeBindings repaints
            // on either bit.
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
        if (BR.separator == variableId) {
            setSeparator((SeparatorRow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSeparator(@Nullable SeparatorRow Separator) {
        this.mSeparator = Separator;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.separator);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset atomically so updates made during binding are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both stay null when no separator is bound, which clears the text and resets the typeface
        // below.
        Typeface eventTypeface = null;
        String eventTitle = null;
        SeparatorRow separator = mSeparator;

        if ((dirtyFlags & 0x3L) != 0) {

                // Title and typeface are read once per pass.
                if (separator != null) {
                    // read separator.title
                    eventTitle = separator.getTitle();
                    // read separator.typeface
                    eventTypeface = separator.getTypeface();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.name, eventTitle);
            // setTypeface is applied directly on the view; a null value from the row leaves the
            // view on its default typeface.
            this.name.setTypeface(eventTypeface);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
