package com.bratanor.user.repositories

import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.cityconlogin.R
import com.bratanor.hyperinutils.helpers.ErrorHandler
import com.bratanor.user.MembersBackend
import com.bratanor.user.MembersBackend.await
import com.bratanor.user.model.VerificationDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Log in with a code sent to the phone, through the user repository the login view model
 * calls, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class UserRepositoryLoginTest {

    private val app = RuntimeEnvironment.getApplication()
    private val backend = MembersBackend.pointAt(app)
    private val repository = UserRepository.getInstance(app)

    @Test
    fun codeSentToThePhoneLogsTheMemberIn() {
        val phone = "+46701234567"
        var sent: String? = null
        repository.loginVerificationRequest(phone, { sent = it }, Response.ErrorListener { throw it })
        await { sent }
        val code = backend.outbox().last().split(" ")[1]

        var dto: VerificationDto? = null
        repository.loginValidateVerificationPinCode(phone, code, { dto = it }, Response.ErrorListener { throw it })
        val user = await { dto }.user

        assertEquals("500001", user.communityId)
        assertTrue(user.userToken!!.isNotEmpty())
    }

    @Test
    fun unknownPhoneAndWrongCodeAnswerWithTheMessagesTheLoginMatches() {
        var error: VolleyError? = null
        repository.loginVerificationRequest("+46700000000", {}, Response.ErrorListener { error = it })
        val noAccount = ErrorHandler.toGenericApiError(await { error })
        assertEquals(400, noAccount.statusCode)
        assertTrue(noAccount.responseMessage.contains(app.getString(R.string.login_no_account)))

        error = null
        repository.loginValidateVerificationPinCode("+46701234567", "000000", {}, Response.ErrorListener { error = it })
        val wrongCode = ErrorHandler.toGenericApiError(await { error })
        assertTrue(wrongCode.responseMessage.contains(app.getString(R.string.verification_failed_response)))
    }
}
