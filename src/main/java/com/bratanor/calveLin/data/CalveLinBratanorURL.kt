package com.bratanor.calveLin.data

import android.annotation.SuppressLint
import android.content.Context

import com.bratanor.hyperinutils.data.DefaultBratanorURL
import com.bratanor.user.data.CommonUserBratanorURL

/**
 * BratanorURL for Common community
 */

@SuppressLint("StaticFieldLeak")
open class CalveLinBratanorURL(context: Context) : CommonUserBratanorURL(context) {

    fun communityEmailCheck(): String {
        return this.baseUrl() + "communityemail" + this.queryParams(format = DefaultBratanorURL.Format.JSON)
    }

    /*Registration community user*/
    fun communityRegistration(): String {
        return this.baseUrl() + "communityuser" + this.queryParams(format = DefaultBratanorURL.Format.JSON)
    }

    /**
     * Coupons url
     */
    fun coupons(): String {
        return baseUrl() + "coupons" + queryParams(true, format = DefaultBratanorURL.Format.JSON)
    }

    /**
     * Coupon by id
     */
    fun coupon(couponId : String): String {
        // couponId is concatenated as is; it must already be URL-safe.
        return baseUrl() + "coupons/" + couponId + queryParams(true, format = DefaultBratanorURL.Format.JSON)
    }

    /**
     * Coupon usages
     */
    fun couponsUsage(couponId : String): String {
        return baseUrl() + "coupons/" + couponId + "/usage" + queryParams(format = DefaultBratanorURL.Format.JSON)
    }

    /**
     * Phone number verification url.
     *
     * @return The url which is used to validate the phone number
     */
    fun phoneVerification(): String {
        return this.baseUrl() + "phonenumberverification" + this.queryParams(format = DefaultBratanorURL.Format.JSON)
    }

    /**
     * Phone verification request url.
     *
     * @return The url which is used to request to send a code on phone number
     */
    fun phoneVerificationRequest(): String {
        // Requesting a code is the one phone call built with isSecure set to true.
        return this.baseUrl() + "phonenumberverificationrequest" + this.queryParams(withLanguage = true, format = DefaultBratanorURL.Format.JSON)
    }

    companion object {

        private lateinit var instance: CalveLinBratanorURL

        /**
         * Get instance.
         */
        fun getInstance(context: Context): CalveLinBratanorURL {
            // Only the first caller's context is kept; later contexts are ignored. The check is
            // not synchronized, so concurrent first calls may each build an instance.
            if (!Companion::instance.isInitialized) {
                // Callers pass the application context to keep this static reference from pinning
                // an activity.
                instance = CalveLinBratanorURL(context)
            }
            return instance
        }
    }
}
