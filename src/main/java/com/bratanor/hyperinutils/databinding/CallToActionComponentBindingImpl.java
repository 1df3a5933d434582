/*
 * Implements the call-to-action binding. Each setter stores its variable, sets a dirty bit under
 * the lock on this and requests a rebind; executeBindings later copies and clears the bits and
 * updates only the views whose inputs changed. The item supplies the icon drawable and label text.
 * The handler is not pushed into any view; a generated OnClickListener on the root calls
 * _internalCallbackOnClick, which reads the handler at click time.
 */
package com.bratanor.hyperinutils.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bratanor.hyperinutils.BR;
import com.bratanor.hyperinutils.R;

public class CallToActionComponentBindingImpl extends CallToActionComponentBinding implements com.bratanor.hyperinutils.generated.callback.OnClickListener.Listener {

    /**
     * Maps the two views without binding expressions to slots 3 and 4 of the bindings array; slots
     * 0 to 2 come from tags on the bound views.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.call_to_action_icon, 3);
        sViewsWithIds.put(R.id.component_separator_line, 4);
    }
    // dirty bits: 0x1 handler, 0x2 item, 0x4 all
    public long mDirtyFlags = -1L;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public CallToActionComponentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, whose indices match the casts in the private constructor: 0 is the root, 1
        // descriptiveIcon, 2 labelText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private CallToActionComponentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that were used to find these views while mapping.
        this.component.setTag(null);
        this.descriptiveIcon.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.bratanor.hyperinutils.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so that the first executeBindings sets the click listener, icon
        // and label.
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
        if (BR.callToActionHandler == variableId) {
            setCallToActionHandler((com.bratanor.hyperinutils.interfaces.CallToActionHandlerInterface) variable);
        }
        else if (BR.callToActionItem == variableId) {
            setCallToActionItem((com.bratanor.hyperinutils.models.CallToActionData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallToActionHandler(@Nullable com.bratanor.hyperinutils.interfaces.CallToActionHandlerInterface CallToActionHandler) {
        this.mCallToActionHandler = CallToActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.callToActionHandler);
        // Sets only bit 0x1, which executeBindings never tests, so no view is redrawn; the next
        // click reads the new handler straight from the field.
        super.requestRebind();
    }
    public void setCallToActionItem(@Nullable com.bratanor.hyperinutils.models.CallToActionData CallToActionItem) {
        this.mCallToActionItem = CallToActionItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callToActionItem);
        // Bit 0x2 falls inside the 0x6 mask, so the next pass rereads the icon and label.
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
        java.lang.String callToActionItemLabelText = null;
        android.graphics.drawable.Drawable callToActionItemDescriptiveIcon = null;
        com.bratanor.hyperinutils.models.CallToActionData callToActionItem = mCallToActionItem;

        // 0x6 means the item or everything changed. With a null item both values stay null, so the
        // icon and label are cleared.
        if ((dirtyFlags & 0x6L) != 0) {
                if (callToActionItem != null) {
                    // read callToActionItem.descriptiveIcon
                    callToActionItemDescriptiveIcon = callToActionItem.getDescriptiveIcon();
                    // read callToActionItem.labelText
                    callToActionItemLabelText = callToActionItem.getLabelText();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Done only on a full rebind, since the listener object never changes.
            this.component.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.descriptiveIcon, callToActionItemDescriptiveIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, callToActionItemLabelText);
        }
    }
    /**
     * sourceId is not checked because id 1 is the only callback created.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // callToActionHandler != null
        boolean callToActionHandlerJavaLangObjectNull = false;
        // callToActionHandler.onClickAction()
        com.bratanor.hyperinutils.interfaces.CallToActionHandlerInterface callToActionHandler = mCallToActionHandler;



        // With no handler set, a click does nothing.
        callToActionHandlerJavaLangObjectNull = (callToActionHandler) != (null);
        if (callToActionHandlerJavaLangObjectNull) {


            callToActionHandler.onClickAction();
        }
    }
}
