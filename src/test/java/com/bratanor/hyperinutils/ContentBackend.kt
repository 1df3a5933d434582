package com.bratanor.hyperinutils

import android.os.Looper
import com.bratanor.hyperinutils.old.lifts.LiftDisplayData
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import java.util.Date

/**
 * One backend stand-in for all content tests of a test run: the app's singletons (the URL
 * provider, the data loader, the preferences) keep the first test's context, and so the address
 * that test set, for the rest of the run.
 */
object ContentBackend {
    @JvmStatic
    val backend: BackendStandIn by lazy {
        BackendStandIn.start().also {
            // The visitor has seen the centre's notice (lift 501 in the stand-in's data) today: it
            // pops up over whichever screen first loads the lifts, so only the lift and start
            // tests, which begin from empty preferences, see it.
            LiftDisplayData(AppPreferences.getInstance(RuntimeEnvironment.getApplication())).apply {
                previousMobileSpecificContentId = 501
                lastShownMobileSpecificContent = Date()
            }
        }
    }

    /** Runs the main looper (where the app's responses arrive) until done() or 10 seconds. */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
