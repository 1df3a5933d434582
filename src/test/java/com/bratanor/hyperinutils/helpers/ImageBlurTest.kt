package com.bratanor.hyperinutils.helpers

import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The blur job as far as the host allows: ImageBlur creates its RenderScript context, allocations
 * and the stackblur script and runs both kernels without failing. Robolectric's ShadowRenderScript
 * only hands out handles; copying pixels between a bitmap and an allocation does nothing there, so
 * the bitmap comes back as it went in (on a device it comes back blurred).
 */
@RunWith(RobolectricTestRunner::class)
class ImageBlurTest {

    @Test
    fun blurRunsThroughRenderScriptOnTheHost() {
        val image = Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888)
        for (x in 0 until 100) for (y in 0 until 10) image.setPixel(x, y, if (x < 50) Color.BLACK else Color.WHITE)

        val blurred = ImageBlur.blur(image, 25, RuntimeEnvironment.getApplication())

        assertSame(image, blurred)
        assertEquals(Color.WHITE, blurred.getPixel(50, 5))
    }
}
