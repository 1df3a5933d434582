/*
 * Converts Volley request failures into the app's ApiErrorEntity types. Both public functions
 * decode the response body, parse it with Gson as ApiError, and build the error from the HTTP
 * status code and the server message. toUserApiError also maps known server error codes to coupon
 * and loyalty errors and, when asked, maps 401/403/404 to user errors. Bodies that are not valid
 * JSON are recorded in Crashlytics and passed on as the message text, and other failures become
 * ServerConnectionError. A failure with no response uses status -1 and Volley's message.
 */
package com.bratanor.hyperinutils.helpers

import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.bratanor.hyperinutils.data.response.ApiError
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.data.response.CouponMaxUseReachedError
import com.bratanor.hyperinutils.data.response.CouponMaxUserUseReachedError
import com.bratanor.hyperinutils.data.response.CouponNotActiveError
import com.bratanor.hyperinutils.data.response.CouponNotFoundError
import com.bratanor.hyperinutils.data.response.CouponNotValidNowError
import com.bratanor.hyperinutils.data.response.GenericApiError
import com.bratanor.hyperinutils.data.response.LoyaltyInvalidUserIdOrTokenError
import com.bratanor.hyperinutils.data.response.LoyaltyNotLoyaltyMemberError
import com.bratanor.hyperinutils.data.response.LoyaltyTermNotApprovedError
import com.bratanor.hyperinutils.data.response.LoyaltyUserNotSpecifiedError
import com.bratanor.hyperinutils.data.response.ServerConnectionError
import com.bratanor.hyperinutils.data.response.UserNotAPersonnelUserError
import com.bratanor.hyperinutils.data.response.UserNotFoundError
import com.bratanor.hyperinutils.data.response.UserSessionExpiredError
import java.nio.charset.Charset

object ErrorHandler {
    /**
     * Looked up on first use only, so Crashlytics is touched only when an exception is actually
     * recorded.
     */
    private val crashlytics: FirebaseCrashlytics by lazy {
        FirebaseCrashlytics.getInstance()
    }

    /**
     * Java callers can call this statically, with or without invalidDataError. That value is
     * handed to getGenericErrorMessageId to help choose the message resource.
     */
    @JvmStatic
    @JvmOverloads
    fun toGenericApiError(
        error: VolleyError, invalidDataError: Int? = null,
    ): ApiErrorEntity = with(error) {
        if (this.networkResponse != null) {
            // Decodes the body with the charset named in the response headers (UTF-8, JSON's, when
            // none is named), falling back to the platform default when that name is unsupported.
            val jsonResponse: String = try {
                String(
                    this.networkResponse.data ?: byteArrayOf(),
                    charset(HttpHeaderParser.parseCharset(this.networkResponse.headers, "UTF-8"))
                )
            } catch (exception: IllegalArgumentException) {
                // Decodes the same bytes with the platform default charset. A null body gives an
                // empty string in both branches.
                String(this.networkResponse.data ?: byteArrayOf())
            }
            return try {
                // An empty body makes Gson return null. The non-null declaration then throws,
                // which lands in the last catch and gives ServerConnectionError.
                val apiError: ApiError = Gson().fromJson(jsonResponse, ApiError::class.java)
                GenericApiError(
                    GenericApiError.getGenericErrorMessageId(
                        this.networkResponse.statusCode,
                        invalidDataError
                    ), this.networkResponse.statusCode, apiError.message
                )
            } catch (exception: JsonSyntaxException) {
                // Non-JSON body, for example an HTML error page: it is recorded, and the raw text
                // becomes the message while the status code is kept.
                crashlytics.recordException(exception)
                GenericApiError(
                    GenericApiError.getGenericErrorMessageId(
                        this.networkResponse.statusCode,
                        invalidDataError
                    ), this.networkResponse.statusCode, jsonResponse
                )
            } catch (exception: Exception) {
                // Any other failure drops the status and the body and reports a connection error
                // instead.
                crashlytics.recordException(exception)
                ServerConnectionError()
            }
        } else {
            // Without a response there is no status or body, so -1 stands for the status. The
            // message is Volley's own, or empty when it has none.
            return GenericApiError(GenericApiError.getGenericErrorMessageId(-1), -1, this.message ?: "")
        }
    }

    /**
     * Used only when the caller asks for user errors. Statuses 401, 403 and 404 get their own
     * types, and any other status falls back to a generic error.
     */
    private fun toUserApiErrorForStatus(statusCode: Int, errorMessage: String): ApiErrorEntity {
        return when (statusCode) {
            401 -> UserSessionExpiredError(errorMessage)
            403 -> UserNotAPersonnelUserError(errorMessage)
            404 -> UserNotFoundError(errorMessage)
            else -> GenericApiError(
                GenericApiError.getGenericErrorMessageId(statusCode),
                statusCode,
                errorMessage
            )
        }
    }

    /**
     * Has no JvmStatic or JvmOverloads, so Java callers go through the object instance and must
     * pass userError. Unlike toGenericApiError, no invalidDataError reaches
     * getGenericErrorMessageId.
     */
    fun toUserApiError(
        error: VolleyError, userError: Boolean = false
    ): ApiErrorEntity = with(error) {
        if (this.networkResponse != null) {
            val jsonResponse: String = try {
                String(
                    this.networkResponse.data ?: byteArrayOf(),
                    charset(HttpHeaderParser.parseCharset(this.networkResponse.headers, "UTF-8"))
                )
            } catch (exception: IllegalArgumentException) {
                String(this.networkResponse.data ?: byteArrayOf())
            }
            return try {
                val apiError: ApiError = Gson().fromJson(jsonResponse, ApiError::class.java)
                // A known errorCode takes priority over the status mapping and returns early,
                // while a missing or unlisted code falls through. loyalty-0003 is the only type
                // built without the status code.
                if (apiError.errorCode != null) {
                    when (apiError.errorCode) {
                        "coup-0001" -> return CouponNotActiveError(
                            this.networkResponse.statusCode,
                            apiError.message
                        )
                        "coup-0002" -> return CouponNotValidNowError(
                            this.networkResponse.statusCode,
                            apiError.message
                        )
                        "coup-0003" -> return CouponMaxUseReachedError(
                            this.networkResponse.statusCode,
                            apiError.message
                        )
                        "coup-0004" -> return CouponMaxUserUseReachedError(
                            this.networkResponse.statusCode,
                            apiError.message
                        )
                        "coup-0005" -> return CouponNotFoundError(
                            this.networkResponse.statusCode,
                            apiError.message
                        )
                        "loyalty-0001" -> return LoyaltyNotLoyaltyMemberError(
                            this.networkResponse.statusCode, apiError.message
                        )
                        "loyalty-0002" -> return LoyaltyUserNotSpecifiedError(
                            this.networkResponse.statusCode, apiError.message
                        )
                        "loyalty-0003" -> return LoyaltyInvalidUserIdOrTokenError(
                            apiError.message
                        )
                        "loyalty-0005" -> return LoyaltyTermNotApprovedError(
                            this.networkResponse.statusCode, apiError.message
                        )
                    }
                }

                // For example, status 404 gives UserNotFoundError when userError is true, and a
                // GenericApiError for 404 when it is false.
                if (userError) {
                    toUserApiErrorForStatus(
                        this.networkResponse.statusCode, apiError.message
                    )
                } else GenericApiError(
                    GenericApiError.getGenericErrorMessageId(
                        this.networkResponse.statusCode
                    ), this.networkResponse.statusCode, apiError.message
                )
            } catch (exception: JsonSyntaxException) {
                crashlytics.recordException(exception)
                // Same choice as the branch above, but with the raw body text as the message.
                if (userError) {
                    toUserApiErrorForStatus(
                        this.networkResponse.statusCode,
                        jsonResponse
                    )
                } else GenericApiError(
                    GenericApiError.getGenericErrorMessageId(
                        this.networkResponse.statusCode
                    ), this.networkResponse.statusCode, jsonResponse
                )
            } catch (exception: Exception) {
                crashlytics.recordException(exception)
                ServerConnectionError()
            }
        } else {
            // Gives the same no-response result as toGenericApiError.
            return GenericApiError(GenericApiError.getGenericErrorMessageId(-1), -1, this.message ?: "")
        }
    }
}
