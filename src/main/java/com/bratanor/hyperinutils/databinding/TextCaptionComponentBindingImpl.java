/*
 * Fills a label and a caption from a TextCaptionData item and colors the caption. The item gives
 * the color as a resource id, which is resolved against the root view's context. A setter or
 * invalidateAll sets a dirty bit and requests a rebind. executeBindings snapshots the bits, reads
 * the item and writes both texts and the color in one pass. A null item clears both texts.
 */
package com.bratanor.hyperinutils.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bratanor.hyperinutils.BR;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.models.TextCaptionData;

public class TextCaptionComponentBindingImpl extends TextCaptionComponentBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The separator line has no binding expression, so it is found by its id and placed in
        // slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.component_separator_line, 3);
    }

    public TextCaptionComponentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root RelativeLayout, 1 is the label, 2 is the caption and 3 is the
        // separator line.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private TextCaptionComponentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order: the caption in slot 2 comes first, then
        // the line, the label and the root.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (View) bindings[3]
            , (TextView) bindings[1]
            , (RelativeLayout) bindings[0]
            );
        // The separator line is not in this list, because it was located by id rather than by a
        // tag.
        this.captionText.setTag(null);
        this.labelText.setTag(null);
        this.textCaptionComponent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x2 requests a full refresh, and setTextCaptionDataItem sets 0x1; the mask 0x3 in
        // executeBindings treats both the same.
        synchronized(this) {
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
        // Only the caption data id is handled; any other id returns false with nothing changed.
        if (BR.textCaptionDataItem == variableId) {
            setTextCaptionDataItem((TextCaptionData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextCaptionDataItem(@Nullable TextCaptionData TextCaptionDataItem) {
        // The item is stored before the dirty bit is set, so the scheduled pass reads it.
        this.mTextCaptionDataItem = TextCaptionDataItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.textCaptionDataItem);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshot and cleared together, so a setter call during binding triggers a
        // new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Holds a color resource id first and then the resolved color; with no item it stays 0,
        // and 0 as an ARGB color is fully transparent.
        int captionDataItemCaptionTextColorJavaLangIntegerCaptionTextColor = 0;
        String captionDataItemCaptionJavaLangStringCaption = null;
        TextCaptionData textCaptionDataItem = mTextCaptionDataItem;
        String captionDataItemLabelJavaLangStringLabel = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (textCaptionDataItem != null) {
                    // read textCaptionDataItem.caption
                    captionDataItemCaptionJavaLangStringCaption = textCaptionDataItem.getCaption();
                    // read textCaptionDataItem.captionTextColor
                    captionDataItemCaptionTextColorJavaLangIntegerCaptionTextColor = textCaptionDataItem.getCaptionTextColor();
                    // read textCaptionDataItem.label
                    captionDataItemLabelJavaLangStringLabel = textCaptionDataItem.getLabel();
                }


                // Replaces the resource id with the resolved color int from the root's context, so
                // the value passed to setTextColor is a color and not an id.
                if (textCaptionDataItem != null) {
                    // read androidx.core.content.ContextCompat.getColor(getRoot().getContext(), captionDataItemCaptionTextColorJavaLangIntegerCaptionTextColor)
                    captionDataItemCaptionTextColorJavaLangIntegerCaptionTextColor = ContextCompat.getColor(getRoot().getContext(), captionDataItemCaptionTextColorJavaLangIntegerCaptionTextColor);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.captionText, captionDataItemCaptionJavaLangStringCaption);
            // With a null item this sets color 0, which is transparent, along with null texts.
            this.captionText.setTextColor(captionDataItemCaptionTextColorJavaLangIntegerCaptionTextColor);
            TextViewBindingAdapter.setText(this.labelText, captionDataItemLabelJavaLangStringLabel);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
