package com.bratanor.calveLin.models

import android.app.Application
import com.android.volley.NetworkResponse
import com.android.volley.VolleyError
import com.bratanor.calveLin.models.UIErrorEntity.Companion.toEditUserUIErrorEntity
import com.bratanor.calveLin.models.UIErrorEntity.Companion.toPhoneVerificationCodeUIErrorEntity
import com.bratanor.calveLin.models.UIErrorEntity.Companion.toPhoneVerificationUIErrorEntity
import com.bratanor.hyperinutils.data.response.CouponMaxUseReachedError
import com.bratanor.hyperinutils.data.response.CouponMaxUserUseReachedError
import com.bratanor.hyperinutils.data.response.CouponNotActiveError
import com.bratanor.hyperinutils.data.response.CouponNotFoundError
import com.bratanor.hyperinutils.data.response.GenericApiError
import com.bratanor.hyperinutils.data.response.LoyaltyTermNotApprovedError
import com.bratanor.hyperinutils.data.response.UserSessionExpiredError
import com.bratanor.hyperinutils.helpers.ErrorHandler
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CouponErrorsTest {

    private val context = RuntimeEnvironment.getApplication()

    /** The backend stand-in's error messages, which the app's string resources are matched against. */
    private val messages = JsonParser.parseString(File("stubs/src/test/resources/stubs/backend/data.json").readText())
        .asJsonObject.getAsJsonObject("messages")

    private fun message(key: String) = messages.get(key).asString

    private fun volleyError(status: Int, code: String?, key: String) = VolleyError(NetworkResponse(status,
        Gson().toJson(mapOf("errorCode" to code, "message" to message(key), "status" to status)).toByteArray(), false, 0, emptyList()))

    @Test
    fun redeemAnswersMapToTheirErrors() {
        assertTrue(ErrorHandler.toUserApiError(volleyError(400, "coup-0001", "couponNotActive")) is CouponNotActiveError)
        assertTrue(ErrorHandler.toUserApiError(volleyError(400, "coup-0003", "couponMaxUse")) is CouponMaxUseReachedError)
        assertTrue(ErrorHandler.toUserApiError(volleyError(400, "coup-0004", "couponMaxUserUse")) is CouponMaxUserUseReachedError)
        assertTrue(ErrorHandler.toUserApiError(volleyError(404, "coup-0005", "couponNotFound")) is CouponNotFoundError)
        assertTrue(ErrorHandler.toUserApiError(volleyError(400, "loyalty-0005", "termsNotApproved")) is LoyaltyTermNotApprovedError)
        // Without a code the status decides: 401 is an expired session only on user calls (the sync);
        // the coupon calls report it as a generic error.
        assertTrue(ErrorHandler.toUserApiError(volleyError(401, null, "invalidUser"), true) is UserSessionExpiredError)
        assertTrue(ErrorHandler.toUserApiError(volleyError(401, null, "invalidUser")) is GenericApiError)
    }

    @Test
    fun backendMessagesPickTheirUIErrors() {
        fun api(key: String) = GenericApiError(0, 400, message(key))
        assertTrue(api("phoneUsed").toEditUserUIErrorEntity(context) is PhoneNumberAlreadyInUseError)
        assertTrue(api("emailUsed").toEditUserUIErrorEntity(context) is EmailAlreadyInUseError)
        assertTrue(api("noAccount").toPhoneVerificationCodeUIErrorEntity(context) is PhoneNumberInvalidError)
        assertTrue(api("notVerified").toPhoneVerificationCodeUIErrorEntity(context) is PhoneNumberInvalidError)
        assertTrue(api("tooManyRequests").toPhoneVerificationCodeUIErrorEntity(context) is TooManyRequestError)
        assertTrue(api("phoneVerificationFailed").toPhoneVerificationUIErrorEntity(context) is CodeVerificationError)
    }
}
