package com.bratanor.citycon.community.viewmodels

import android.os.Looper
import com.bratanor.user.MembersBackend
import com.bratanor.user.model.User
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Become a member, first step: the e-mail and phone check against the backend
 * stand-in; a 409 naming the phone marks the phone as used, a free pair passes.
 */
@RunWith(RobolectricTestRunner::class)
class BecomeOneOfUsViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val backend = MembersBackend.pointAt(app)

    private fun check(phone: String, email: String): BecomeOneOfUsViewModel {
        val model = BecomeOneOfUsViewModel(app)
        model.user.value = User().apply { phoneNumber = phone; emailAddress = email }
        model.checkEmailAndPhoneNumber()
        val end = System.currentTimeMillis() + 10_000
        while (model.showProgressBar.value == true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return model
    }

    @Test
    fun aUsedPhoneIsToldApartFromAFreePair() {
        assertEquals(true, check("+46701234567", "new@example.com").getPhoneNumberExists().value!!.peekContent())
        assertEquals(true, check("+46709999999", "new@example.com").getPhoneEmailCheckPassed().value!!.peekContent())
    }
}
