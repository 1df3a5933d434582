/*
 * Concrete binding that fills the item layout's views from a CityconInfoItem. The constructor maps
 * the view tree into a four-slot array: slot 0 is the root ConstraintLayout, 1 the image, 2 the
 * text, and 3 the view found by its id. It then schedules a first bind. Setting an item marks bit
 * 0x1 in mDirtyFlags and requests a rebind. Later, executeBindings snapshots and clears the flags
 * under the object lock, reads the image, icon and text from the item, and pushes them into the
 * views. Every access to mDirtyFlags is synchronized on this, because setters and the rebind can
 * run at different times.
 */
package com.bratanor.lannorio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bratanor.lannorio.BR;
import com.bratanor.lannorio.R;

public class CityconInfoItemBindingImpl extends CityconInfoItemBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 3 is located by its R.id.view id rather than by a binding tag; it receives no data
        // in executeBindings.
        sViewsWithIds.put(R.id.view, 3);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CityconInfoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private CityconInfoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views, so the views do not keep
        // them.
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView2.setTag(null);
        // Associates this binding with the root view so a later bind on that root can return it.
        setRootTag(root);
        // Runs with no item set, so the first executeBindings passes null image, icon and text to
        // the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces any pending bits; 0x2 still passes the 0x3
                // test in executeBindings.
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
        // Only the cityconInfoItem variable is accepted; any other id returns false so the caller
        // knows it was not applied, and a value of the wrong type fails the cast with
        // ClassCastException.
        if (BR.cityconInfoItem == variableId) {
            setCityconInfoItem((com.bratanor.lannorio.data.CityconInfoItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCityconInfoItem(@Nullable com.bratanor.lannorio.data.CityconInfoItem CityconInfoItem) {
        this.mCityconInfoItem = CityconInfoItem;
        synchronized(this) {
            // OR keeps a pending 0x2 invalidate bit, if one is set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cityconInfoItem);
        // Only schedules executeBindings; the views are not updated inside this call.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so a field change never triggers
        // a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock means a set that arrives during binding marks the
            // flags again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cityconInfoItemDisplayImage = null;
        android.graphics.drawable.Drawable cityconInfoItemIcon = null;
        java.lang.String cityconInfoItemItemText = null;
        com.bratanor.lannorio.data.CityconInfoItem cityconInfoItem = mCityconInfoItem;

        // Mask 0x3 covers an item change (0x1) and a full invalidate (0x2). For example, after
        // setCityconInfoItem the flags are 0x1, and 0x1 & 0x3 = 1, so the values are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all three values null, which are then pushed to the views.
                if (cityconInfoItem != null) {
                    // read cityconInfoItem.displayImage
                    cityconInfoItemDisplayImage = cityconInfoItem.getDisplayImage();
                    // read cityconInfoItem.itemText
                    cityconInfoItemItemText = cityconInfoItem.getItemText();
                    // read cityconInfoItem.icon
                    cityconInfoItemIcon = cityconInfoItem.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image string and the icon drawable are passed together; how they are combined is
            // left to loadImage.
            com.bratanor.hyperinutils.adapter.BratanorBindingAdaptersKt.loadImage(this.imageView, cityconInfoItemDisplayImage, cityconInfoItemIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, cityconInfoItemItemText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cityconInfoItem
        flag 1 (0x2L): null
    flag mapping end*/
}
