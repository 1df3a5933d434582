package com.bratanor.hyperinutils.view;

/**
 * View to use with AlertDialog which enables returning the resulting object.
 *
 */
public interface DialogViewForResult
{
    /**
     * Gets the resulting object from the dialog view. This might be a different object
     * from the object initially passed to Dialog View.
     */
    public Object getResultValue();
}
