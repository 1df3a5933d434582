/*
 * Sends coupon requests to the backend through BratanorDataLoader: it fetches one coupon, fetches
 * the coupon list with or without user credentials, and POSTs usage events that mark a coupon as
 * opened or redeemed. Each method builds a URL from CalveLinBratanorURL, sets up a Builder with
 * the API key and a typed response listener, then calls request(). Every listener class casts the
 * untyped Volley response to a fixed type, so the class passed to response() must match the
 * listener's cast. The URL helper, loader and Crashlytics instances are created lazily from the
 * application context on first use.
 */
package com.bratanor.calveLin.data

import android.content.Context
import android.util.Log

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bratanor.calveLin.models.CouponRequestBody
import com.bratanor.calveLin.models.Coupons
import com.bratanor.calveLin.models.EventType
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.models.CouponDto

class CouponsWebservice(private val context: Context) {

    /**
     * Lazy and built from applicationContext, so holding this webservice does not keep the given
     * context alive beyond what the helper itself retains.
     */
    private val bratanorUrl: CalveLinBratanorURL by lazy {
        CalveLinBratanorURL.getInstance(context.applicationContext)
    }

    private val dataLoader: BratanorDataLoader by lazy {
        BratanorDataLoader.getInstance(context.applicationContext)
    }

    private val crashlytics: FirebaseCrashlytics by lazy {
        FirebaseCrashlytics.getInstance()
    }

    /**
     * Appended only to the two coupon-list requests; the single-coupon and usage calls do not send
     * it.
     */
    private val channelQueryParam = "channel" to "MOBILE"

    /**
     * T is erased, so the cast runs only when a response arrives; pairing this listener with any
     * response class other than CouponDto would throw ClassCastException inside onResponse.
     */
    class CouponDtoListener<T>(private val successListener: (coupon: CouponDto) -> Unit): Response.Listener<T> {
        override fun onResponse(response: T) {
            successListener(response as CouponDto)
        }
    }

    class CouponsListener<T>(private val successListener: (coupon: Coupons) -> Unit): Response.Listener<T> {
        override fun onResponse(response: T) {
            successListener(response as Coupons)
        }
    }

    /**
     * Behaves the same as CouponsListener; only the unauthenticated teaser call uses it.
     */
    class TeaserCouponsListener<T>(private val successListener: (coupon: Coupons) -> Unit): Response.Listener<T> {
        override fun onResponse(response: T) {
            successListener(response as Coupons)
        }
    }

    /**
     * The response is treated as a plain String body; couponId is kept only for the debug log.
     */
    class CouponOpenListener<T>(private val couponId: String, private val successListener: (response: String) -> Unit): Response.Listener<T> {
        override fun onResponse(response: T) {
            Log.d("Coupons", "Coupon $couponId is opened")
            successListener(response as String)
        }
    }

    class CouponRedeemListener<T>(private val couponId: String, private val successListener: (response: String) -> Unit): Response.Listener<T> {
        override fun onResponse(response: T) {
            Log.d("Coupons", "Coupon $couponId is redeemed")
            successListener(response as String)
        }
    }

    /**
     * Logs the failure and then always delegates to the caller's listener; unlike the open call,
     * redeem failures are not recorded in Crashlytics.
     */
    class CouponRedeemErrorListener(private val couponId: String, private val errorListener: Response.ErrorListener): Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            Log.e("Coupons Error", "Failed to redeem coupon $couponId")
            errorListener.onErrorResponse(error)
        }
    }

    /**
     * Function to extract coupon data from the API based on coupon id, user information.
     * @param couponId - The coupon id
     * @param communityId - The community id
     * @param userToken - The user token
     * @param successListener - Receives the loaded coupon
     */
    fun getCouponData(couponId: String, communityId: String, userToken: String, successListener: (CouponDto) -> Unit) {
        // The coupon id is placed into the URL by bratanorUrl; the order of awsAuthentication and
        // addUserAuthentication below only adds headers and can be changed independently.
        val url = bratanorUrl.coupon(couponId)
        // No error callback is taken here, so on failure successListener is simply never called
        // and the error goes only to the log and Crashlytics.
        BratanorDataLoader.Builder<CouponDto, Any>(
            dataLoader,
            Request.Method.GET,
            url,
            serializationType = BratanorDataLoader.Builder.SerializationType.JSON
        )
            .awsAuthentication(bratanorUrl.apiKey)
            .addUserAuthentication(communityId = communityId, userToken = userToken)
            .response(CouponDto::class.java, CouponDtoListener(successListener))
            .errorListener(Response.ErrorListener { error ->
                Log.e("Coupons Error", "Failed to get coupon $couponId ${error.message}${error.networkResponse?.data?.toString(Charsets.UTF_8)}")
                // A null networkResponse renders as the text null, e.g. message timeout and no
                // response gives Failed to get coupon 42 timeoutnull.
                crashlytics.recordException(Exception("Failed to get coupon $couponId ${error.message}${error.networkResponse?.data?.toString(
                    Charsets.UTF_8)}"))
            })
            .request()
    }

    /**
     * The caller's errorListener is passed straight to the builder, so failures are neither logged
     * nor recorded here.
     */
    fun getCouponsData(communityId: String, userToken: String, successListener: (Coupons) -> Unit, errorListener: Response.ErrorListener) {
        val url = bratanorUrl.coupons()
        BratanorDataLoader.Builder<Coupons, Any>(
            dataLoader,
            Request.Method.GET,
            url,
            serializationType = BratanorDataLoader.Builder.SerializationType.JSON
        )
            .addQueryParam(channelQueryParam)
            .awsAuthentication(bratanorUrl.apiKey)
            .addUserAuthentication(communityId = communityId, userToken = userToken)
            .response(Coupons::class.java, CouponsListener(successListener))
            .errorListener(errorListener)
            .request()
    }

    /**
     * Uses the same URL and channel parameter as getCouponsData but omits addUserAuthentication,
     * so only the API key authenticates the request.
     */
    fun getTeaserCouponsData(successListener: (Coupons) -> Unit, errorListener: Response.ErrorListener) {
        val url = bratanorUrl.coupons()
        BratanorDataLoader.Builder<Coupons, Any>(
            dataLoader,
            Request.Method.GET,
            url,
            serializationType = BratanorDataLoader.Builder.SerializationType.JSON
        )
            .addQueryParam(channelQueryParam)
            .awsAuthentication(bratanorUrl.apiKey)
            .response(Coupons::class.java, TeaserCouponsListener(successListener))
            .errorListener(errorListener)
            .request()
    }

    fun openCouponData(
        couponId: String,
        communityId: String,
        userToken: String,
        successListener: (String) -> Unit,
        errorListener: Response.ErrorListener
    ) {
        // Open and redeem share this usage URL; the server can tell them apart only by the event
        // type in the body.
        val url = bratanorUrl.couponsUsage(couponId)
        // Serialized as JSON through bodyObject, which is why the Builder's second type argument
        // is CouponRequestBody here.
        val requestBody = CouponRequestBody(EventType.OPEN)
        BratanorDataLoader.Builder<String, CouponRequestBody>(
            dataLoader,
            Request.Method.POST,
            url,
            serializationType = BratanorDataLoader.Builder.SerializationType.JSON,
            bodyObject = requestBody
        )
            .awsAuthentication(bratanorUrl.apiKey)
            .addUserAuthentication(communityId = communityId, userToken = userToken)
            .response(String::class.java, CouponOpenListener(couponId, successListener))
            .errorListener(Response.ErrorListener { error ->
                Log.e("Coupons Error", "Failed to open coupon $couponId ${error.message}${error.networkResponse?.data?.toString(
                    Charsets.UTF_8)}")
                crashlytics.recordException(Exception("Failed to open coupon $couponId ${error.message}${error.networkResponse?.data?.toString(
                    Charsets.UTF_8)}"))
                // Called last, after logging and recording, so the caller sees the same
                // VolleyError once local reporting is done.
                errorListener.onErrorResponse(error)
            })
            .request()
    }

    fun redeemCouponData(couponId: String,
                         communityId: String,
                         userToken: String,
                         successListener: (String) -> Unit,
                         errorListener: Response.ErrorListener) {
        val url = bratanorUrl.couponsUsage(couponId)
        // Only the event type differs from openCouponData's body; success and error go through the
        // redeem-specific wrappers that log couponId.
        val requestBody = CouponRequestBody(EventType.REDEEM)
        BratanorDataLoader.Builder<String, CouponRequestBody>(
            dataLoader,
            Request.Method.POST,
            url,
            serializationType = BratanorDataLoader.Builder.SerializationType.JSON,
            bodyObject = requestBody
        )
            .awsAuthentication(bratanorUrl.apiKey)
            .addUserAuthentication(communityId = communityId, userToken = userToken)
            .response(String::class.java, CouponRedeemListener(couponId, successListener))
            .errorListener(CouponRedeemErrorListener(couponId, errorListener))
            .request()
    }
}
