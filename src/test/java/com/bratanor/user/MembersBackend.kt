package com.bratanor.user

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.android.volley.Response
import com.bratanor.calveLin.repositories.CouponRepository
import com.bratanor.citycon.community.CommunityProxy
import com.bratanor.cityconlogin.R
import com.bratanor.hyperinutils.ContentBackend
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.data.ShoppingCenterWebservice
import com.bratanor.hyperinutils.testing.BratanorTestingFramework
import com.bratanor.login.activity.CityconLoginView
import com.bratanor.user.db.UserDatabase
import com.bratanor.user.model.User
import com.bratanor.user.model.VerificationDto
import com.bratanor.user.repositories.UserRepository
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import java.time.Duration

/**
 * The members tests' side of the run's one backend stand-in (ContentBackend's): UserRepository,
 * CouponRepository and their webservices are process-wide singletons that keep the context (and so
 * the environment override) of the test that first used them, so every test points its app at
 * this same server.
 */
object MembersBackend {
    val backend: BackendStandIn get() = ContentBackend.backend

    fun pointAt(app: Application): BackendStandIn {
        // one-shot listeners of the centre's data that an earlier test's screens left behind
        DefaultBratanorActivity.mShoppingCenterListeners.clear()
        // An answer still on its way when an earlier test ended went to that test's main looper:
        // the flags it would have cleared are cleared here, as is an earlier member's coupon fetch
        // time, and the community proxy is built afresh, so that it observes the stored user again
        // (a LiveData whose posted value was dropped with the looper never posts again).
        ShoppingCenterWebservice::class.java.getDeclaredField("fetchingInProgress").apply { isAccessible = true }.set(null, false)
        CouponRepository.isRequestInProgress = false
        CouponRepository.lastCouponFetched = null
        CommunityProxy::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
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

    /** Logs a seeded member in with the code the stand-in sent (a new token each time) and stores them. */
    fun logIn(app: Application, phone: String): User {
        val users = UserRepository.getInstance(app)
        var sent: String? = null
        users.loginVerificationRequest(phone, { sent = it }, Response.ErrorListener { throw it })
        await { sent }
        var dto: VerificationDto? = null
        val code = backend.outbox().last().split(" ")[1]
        users.loginValidateVerificationPinCode(phone, code, { dto = it }, Response.ErrorListener { throw it })
        val user = await { dto }.user.apply { loggedIn = true }
        runBlocking { UserDatabase.getInstance(app).userDao().save(user) }
        return user
    }

    /**
     * On the login screen, as the member does: the phone, then the code the stand-in sent, each
     * sent with its button (a second apart: the screens ignore a tap within a second of the last).
     */
    fun enterPhoneAndCode(login: CityconLoginView, phone: String) {
        login.findViewById<EditText>(R.id.phone).setText(phone)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        login.findViewById<View>(R.id.continue_btn).performClick()
        await { login.findViewById<EditText?>(R.id.code) }
        login.findViewById<EditText>(R.id.code).setText(backend.outbox().last { it.startsWith(phone) }.split(" ")[1])
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        login.findViewById<View>(R.id.ok_btn).performClick()
    }
}
