/*
 * Concrete binding that fills the latest-item layout from a LatestItem. The constructor maps four
 * views purely by their binding tags: slot 0 is the root RelativeLayout, 1 the square image, 2 the
 * title, and 3 an extra text view held only here. It then schedules a first bind. setLatestItem
 * marks bit 0x1 and requests a rebind. Later, executeBindings snapshots and clears the flags under
 * the lock, reads the display name, image URL, placeholder drawable id and title, and applies
 * them. mDirtyFlags is the only state shared between setters and the bind pass, and every access
 * to it is synchronized on this.
 */
package com.bratanor.lannorio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bratanor.lannorio.BR;

public class CityconLatestItemBindingImpl extends CityconLatestItemBinding {
    @NonNull
    public final android.widget.TextView mboundView3;

    public CityconLatestItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A null ids table means no view is found by id; all four slots come from tags in the
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private CityconLatestItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root view at slot 0 becomes the latestItem field, so the container and the root are
        // the same view.
        super(bindingComponent, root, 0
                , (com.bratanor.hyperinutils.view.SquareImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
        );
        this.image.setTag(null);
        this.latestItem.setTag(null);
        // Slot 3 has no public field in the base class; it receives the display name.
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.title.setTag(null);

        setRootTag(root);
        // Sets flag 0x2, so the first pass runs with no item and pushes null text and a
        // placeholder of 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops any pending 0x1 bit; 0x2 alone still passes the 0x3 test in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the latestItem variable is accepted; other ids return false, and a value of the
        // wrong type fails the cast with ClassCastException.
        if (BR.latestItem == variableId) {
            setLatestItem((com.bratanor.hyperinutils.models.LatestItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLatestItem(@Nullable com.bratanor.hyperinutils.models.LatestItem LatestItem) {
        this.mLatestItem = LatestItem;
        synchronized (this) {
            // OR preserves a pending invalidate bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.latestItem);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so this never asks for a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags together means a change made during this pass sets the
            // flags again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String latestItemDisplayName = null;
        java.lang.String latestItemTitle = null;
        // Primitive int, so with a null item it stays 0 rather than null.
        int latestItemPlaceHolderDrawable = 0;
        com.bratanor.hyperinutils.models.LatestItem latestItem = mLatestItem;
        java.lang.String latestItemDisplayImageUrl = null;

        // For example, flags 0x2 from invalidateAll give 0x2 & 0x3 = 2, so the values are read
        // even if no item was ever set.
        if ((dirtyFlags & 0x3L) != 0) {


            if (latestItem != null) {
                // read latestItem.displayName
                latestItemDisplayName = latestItem.getDisplayName();
                // read latestItem.displayImageUrl
                latestItemDisplayImageUrl = latestItem.getDisplayImageUrl();
                // read latestItem.placeHolderDrawable
                latestItemPlaceHolderDrawable = latestItem.getPlaceHolderDrawable();
                // read latestItem.title
                latestItemTitle = latestItem.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The URL and the placeholder resource id go to loadImage together.
            com.bratanor.hyperinutils.adapter.BratanorBindingAdaptersKt.loadImage(this.image, latestItemDisplayImageUrl, latestItemPlaceHolderDrawable);
            // The display name goes to the text view held only in this class, separate from the
            // title below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, latestItemDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, latestItemTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): latestItem
        flag 1 (0x2L): null
    flag mapping end*/
}
