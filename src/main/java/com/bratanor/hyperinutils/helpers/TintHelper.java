/*
 * Applies a color tint to drawables and menu icons. The drawable variants return the
 * DrawableCompat-wrapped drawable, which callers must use in place of the original.
 */
package com.bratanor.hyperinutils.helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.graphics.drawable.DrawableCompat;

public class TintHelper {

	public static Drawable tintDrawable(Drawable drawable, @ColorInt int color) {
		drawable = DrawableCompat.wrap(drawable);
		DrawableCompat.setTint(drawable, color);
		return drawable;
	}

	/**
	 * Tints the item's icon in place and leaves items without an icon unchanged.
	 */
	public static void tintMenuItem(MenuItem item, @ColorInt int color) {
		Drawable menuItemDrawable = item.getIcon();
		if(menuItemDrawable != null) {
			menuItemDrawable.mutate(); // Needs to be mutated so that it only tints a single view
			menuItemDrawable.setTint(color);
		}
	}

	public static Drawable tintDrawable(Context context, @DrawableRes int drawableId, @ColorInt int color) {
		// Loads the resource, then delegates to the wrapping overload.
		return tintDrawable(context.getResources().getDrawable(drawableId), color);
	}
}
