/*
 * Sets a button's font and puts a color-tinted icon on its left side at the icon's own size.
 */
package com.bratanor.hyperinutils.helpers;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.Button;

public class ButtonHelper {

    public static void setButtonDrawable(Drawable buttonDrawable, Button button, Typeface typeface, int color) {
        button.setTypeface(typeface);
        // The tint is applied to the drawable object that was passed in, so anything else using
        // that same object shows the same color.
        buttonDrawable.setTint(color);
        button.setCompoundDrawablesWithIntrinsicBounds(buttonDrawable, null, null, null);
    }
}
