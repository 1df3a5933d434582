package com.bratanor.hyperinutils.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * Runnable for updating the background of the image view from the UI thread.
 */
class BlurredImageUpdater constructor(private val view: ImageView?, private val drawable: Drawable?) : Runnable {
    override fun run() {
        // Sets the background, not the image, and does nothing when the view is null.
        view?.background = drawable
    }

}
