/*
 * Replaces a toolbar's navigation icon with a bitmap built from a back icon, optionally joined
 * with a logo. Nothing changes unless upNavigation is set and a back icon is given. The back icon
 * is first turned into a bitmap if it isn't one already. With centerLogo it is redrawn alone;
 * otherwise it is drawn tinted beside the logo, and the toolbar's own logo is cleared.
 */
package com.bratanor.hyperinutils.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.appcompat.widget.Toolbar

import com.bratanor.hyperinutils.R

import kotlin.math.max

object ToolbarHelper {

    fun addNavigationIcon(
            mBackIcon: Drawable?,
            upNavigation: Boolean,
            centerLogo: Boolean,
            mToolbar: Toolbar,
            mIcon: Drawable?,
            context: Context
    ) {
        var backIcon = mBackIcon
        if (upNavigation && backIcon != null) {
            // A drawable that isn't a bitmap is drawn at its intrinsic size onto a new bitmap; a
            // non-positive intrinsic width or height makes createBitmap throw.
            val iconBitmap = if (backIcon is BitmapDrawable) backIcon.bitmap else {
                val width = backIcon.intrinsicWidth
                val height = backIcon.intrinsicHeight
                val bitmap = Bitmap.createBitmap(
                        width,
                        height,
                        Bitmap.Config.ARGB_8888
                )
                backIcon.setBounds(0, 0, width, height)
                val canvas = Canvas(bitmap)
                backIcon.draw(canvas)
                bitmap
            }
            if (centerLogo) {
                // The logo sits in the centre, so the navigation icon is the back icon alone.
                val combinedBitmap = Bitmap.createBitmap(iconBitmap.width, iconBitmap.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(combinedBitmap)
                canvas.drawBitmap(iconBitmap, 0f, 0f, null)
                mToolbar.navigationIcon = BitmapDrawable(context.resources, combinedBitmap)
            } else {
                if (mIcon != null) {
                    // mIcon must be a BitmapDrawable here, or the cast throws.
                    val logo = (mIcon as BitmapDrawable).bitmap
                    val icoHeight = iconBitmap.height
                    val maxHeight = max(icoHeight, logo.getHeight())
                    // Both images are centred vertically within the taller height; a 24-pixel icon
                    // beside a 40-pixel logo gives maxHeight 40, imageTopOffset 8 and
                    // logoTopOffset 0.
                    val logoTopOffset = if (logo.getHeight() == maxHeight) 0 else (maxHeight - logo.getHeight()) / 2
                    val imageTopOffset = if (iconBitmap.height == maxHeight) 0 else (maxHeight - iconBitmap.height) / 2
                    val width = iconBitmap.width + logo.getWidth()
                    val toolbarImage = Bitmap.createBitmap(width, maxHeight, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(toolbarImage)
                    val paint = Paint()
                    // SRC_ATOP recolours only the icon's opaque pixels with the secondary colour,
                    // so its shape is kept.
                    paint.colorFilter = PorterDuffColorFilter(context.resources.getColor(R.color.back_icon_secondary_color), PorterDuff.Mode.SRC_ATOP)
                    var matrix = Matrix()
                    matrix.postTranslate(0f, imageTopOffset.toFloat())
                    canvas.drawBitmap(iconBitmap, matrix, paint)
                    matrix = Matrix()
                    // The logo starts right after the icon's width, so the two sit side by side
                    // without overlapping.
                    matrix.postTranslate(iconBitmap.width.toFloat(), logoTopOffset.toFloat())
                    canvas.drawBitmap(logo, matrix, null)
                    backIcon = BitmapDrawable(context.resources, toolbarImage)
                }
                // Without mIcon, the back icon drawable is used unchanged.
                mToolbar.navigationIcon = backIcon
                mToolbar.logo = null
            }
        }
    }
}
