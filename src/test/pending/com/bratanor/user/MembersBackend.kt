package com.bratanor.user

import android.app.Application
import android.os.Looper
import com.bratanor.hyperinutils.testing.BratanorTestingFramework
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/**
 * One backend stand-in for the members tests of a test run. UserRepository, CouponRepository and
 * their webservices are process-wide singletons that keep the context (and so the environment
 * override) of the test that first used them, so every test points its app at this same server.
 */
object MembersBackend {
    val backend: BackendStandIn by lazy { BackendStandIn.start() }

    fun pointAt(app: Application): BackendStandIn {
        BratanorTestingFramework.setEnvironment(app, backend.baseUrl(), backend.apiKey(), backend.scid())
        return backend
    }

    /** Idles the main looper until result gives a value (10 s at most). */
    fun <T> await(result: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (result() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result()!!
    }
}
