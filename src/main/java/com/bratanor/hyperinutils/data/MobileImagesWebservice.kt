/*
 * Fetches mobile image data with a cacheable JSON GET request and hands the parsed MobileImages,
 * or the Volley error, to the caller. Callers can create their own instances or share one through
 * the companion accessor. Either way, the URL provider and data loader are resolved lazily from
 * the application context.
 */
package com.bratanor.hyperinutils.data

import android.content.Context
import com.android.volley.Request
import com.android.volley.Response
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.models.MobileImages

class MobileImagesWebservice(val context: Context) {
    private val bratanorUrl by lazy {
        DefaultBratanorURL.getInstance(context.applicationContext)
    }
    private val dataLoader by lazy {
        BratanorDataLoader.getInstance(context.applicationContext)
    }

    fun getMobileImagesData(successListener: (MobileImages) -> Unit, errorListener: Response.ErrorListener) {
        val url = bratanorUrl.images()
        BratanorDataLoader.Builder<MobileImages, Any>(dataLoader, Request.Method.GET, url,
                serializationType = BratanorDataLoader.Builder.SerializationType.JSON, cacheable = true)
                .response(MobileImages::class.java, Response.Listener<MobileImages> { response ->  successListener(response)})
                .errorListener(Response.ErrorListener { error -> errorListener.onErrorResponse(error) })
                .request()
    }
    companion object {
        private var instance: MobileImagesWebservice? = null
        /**
         * The instance is created on the first call, and every later call returns that same
         * object. Any context passed after the first call is ignored, so the service keeps
         * whichever context first created it.
         */
        fun getInstance(context: Context): MobileImagesWebservice? {
            if (instance == null) {
                instance =
                    MobileImagesWebservice(
                        context
                    )
            }
            return instance
        }
    }

}
