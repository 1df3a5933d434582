package com.bratanor.hyperinutils.models;

import android.graphics.Typeface;

import com.bratanor.hyperinutils.interfaces.RecyclerItem;

/**
 * List item shown when there is no content, carrying its text, typeface and a transparency flag.
 */
public class RecyclerEmptyItem implements RecyclerItem {

    public String mText;

    public Typeface mTypeface;

    public boolean mTransparent;

    public RecyclerEmptyItem(String text, Typeface typeface, boolean transparent) {
        mText = text;
        mTypeface = typeface;
        mTransparent = transparent;
    }

    /**
     * @return Text for item
     */
    public String getText() {
        return mText;
    }

    /**
     * @return True if item should be transparent
     */
    public boolean getTransparent() {
        return mTransparent;
    }

    /**
     * @return Typeface of item
     */
    public Typeface getTypeface() {
        return mTypeface;
    }

    /**
     * @param text Text of item
     */
    public void setText(String text) {
        mText = text;
    }

    /**
     * @param transparent Transparency of item
     */
    public void setTransparent(boolean transparent) {
        mTransparent = transparent;
    }

    /**
     * @param typeface Typeface of item
     */
    public void setTypeface(Typeface typeface) {
        mTypeface = typeface;
    }
}
