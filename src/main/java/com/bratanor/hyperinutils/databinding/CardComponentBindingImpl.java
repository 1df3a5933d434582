/*
 * Implements the card binding. Each setter stores its variable, sets a dirty bit under the lock on
 * this and requests a rebind; executeBindings later copies and clears the bits and updates only
 * the views affected. The item's caption, primary and supporting texts go into their TextViews,
 * with the caption hidden when it is null. The media fields and the handler go to
 * loadImageWithBlurredBackground, which loads the image into the SquareImageView.
 */
package com.bratanor.hyperinutils.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bratanor.hyperinutils.BR;

public class CardComponentBindingImpl extends CardComponentBinding  {

    // dirty bits: 0x1 item, 0x2 handler, 0x4 all
    public long mDirtyFlags = -1L;

    public CardComponentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is needed because all five views are found by tag; the slot indices match the
        // casts below: 0 container, 1 media, 2 primary, 3 supporting, 4 caption.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private CardComponentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (com.bratanor.hyperinutils.view.SquareImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that were used to find these views while mapping.
        this.captionText.setTag(null);
        this.cardComponentContainer.setTag(null);
        this.media.setTag(null);
        this.primaryText.setTag(null);
        this.supportingText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every text and loads the image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, since 0x4 already covers both variables.
                mDirtyFlags = 0x4L;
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

    /**
     * Returns false for any id other than the two known variables and leaves state unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.componentItem == variableId) {
            setComponentItem((com.bratanor.hyperinutils.models.CardData) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.bratanor.hyperinutils.helpers.ImageHelper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setComponentItem(@Nullable com.bratanor.hyperinutils.models.CardData ComponentItem) {
        this.mComponentItem = ComponentItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.componentItem);
        // Bit 0x1 falls inside both the 0x5 and 0x7 masks, so a new item updates the texts and
        // reloads the image.
        super.requestRebind();
    }
    public void setHandler(@Nullable com.bratanor.hyperinutils.helpers.ImageHelper Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        // Bit 0x2 falls only inside 0x7: a new handler reloads the image but leaves the texts
        // alone.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never cause a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing together under the lock means a setter that runs during the update
        // sets fresh bits for the next pass, so no change is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String componentItemMediaDisplayImageUrl = null;
        java.lang.String componentItemSupportingText = null;
        java.lang.String componentItemCaptionText = null;
        java.lang.String componentItemPrimaryText = null;
        int componentItemMediaPlaceHolderDrawable = 0;
        long componentItemMediaId = 0;
        com.bratanor.hyperinutils.models.CardData componentItem = mComponentItem;
        com.bratanor.hyperinutils.helpers.ImageHelper handler = mHandler;
        int componentItemCaptionTextJavaLangStringNullcomponentItemCaptionTextVISIBLEComponentItemCaptionTextGONE = 0;
        boolean componentItemCaptionTextJavaLangObjectNull = false;

        // 0x7 means any change. With a null item, the URL stays null and the id and placeholder
        // stay 0 when they are passed to the image loader.
        if ((dirtyFlags & 0x7L) != 0) {
                if (componentItem != null) {
                    // read componentItem.mediaPlaceHolderDrawable
                    componentItemMediaPlaceHolderDrawable = componentItem.getMediaPlaceHolderDrawable();
                    // read componentItem.mediaDisplayImageUrl
                    componentItemMediaDisplayImageUrl = componentItem.getMediaDisplayImageUrl();
                    // read componentItem.mediaId
                    componentItemMediaId = componentItem.getMediaId();
                }
            // 0x5 means the item or everything changed; a handler-only change skips the text
            // reads.
            if ((dirtyFlags & 0x5L) != 0) {
                    if (componentItem != null) {
                        // read componentItem.captionText
                        componentItemCaptionText = componentItem.getCaptionText();
                        // read componentItem.supportingText
                        componentItemSupportingText = componentItem.getSupportingText();
                        // read componentItem.primaryText
                        componentItemPrimaryText = componentItem.getPrimaryText();
                    }


                // read componentItem.captionText != null
                componentItemCaptionTextJavaLangObjectNull = (componentItemCaptionText) != (null);
                if((dirtyFlags & 0x5L) != 0) {
                    if(componentItemCaptionTextJavaLangObjectNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read componentItem.captionText != null ? View.VISIBLE : View.GONE
                componentItemCaptionTextJavaLangStringNullcomponentItemCaptionTextVISIBLEComponentItemCaptionTextGONE = ((componentItemCaptionTextJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Texts and caption visibility are written together, so the caption's visibility always
        // matches the text just set.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, componentItemCaptionText);
            this.captionText.setVisibility(componentItemCaptionTextJavaLangStringNullcomponentItemCaptionTextVISIBLEComponentItemCaptionTextGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, componentItemPrimaryText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.supportingText, componentItemSupportingText);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on every change, including one to the handler alone, so the image is always
            // loaded with the current handler.
            com.bratanor.hyperinutils.adapter.BratanorBindingAdaptersKt.loadImageWithBlurredBackground(this.media, componentItemMediaDisplayImageUrl, componentItemMediaId, handler, componentItemMediaPlaceHolderDrawable);
        }
    }
}
