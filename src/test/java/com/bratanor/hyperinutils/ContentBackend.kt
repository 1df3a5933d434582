package com.bratanor.hyperinutils

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/**
 * One backend stand-in for all content tests of a test run: the app's singletons (the URL
 * provider, the data loader, the preferences) keep the first test's context, and so the address
 * that test set, for the rest of the run.
 */
object ContentBackend {
    @JvmStatic
    val backend: BackendStandIn by lazy { BackendStandIn.start() }

    /** Runs the main looper (where the app's responses arrive) until done() or 10 seconds. */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
