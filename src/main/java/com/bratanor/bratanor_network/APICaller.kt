/*
 * Keeps one process-wide instance, built from the application context, that lazily creates an
 * image loader and a Volley request queue on first use and forwards requests and image fetches to
 * them. Interceptors go into the shared RequestQueueProvider list, not into this object.
 */
package com.bratanor.bratanor_network

import android.content.Context
import app.network.providers.ImageLoaderFactory
import app.network.providers.RequestQueueFactory
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.ImageLoader
import okhttp3.Interceptor

class APICaller private constructor(val context: Context) {

    private val imageLoader by lazy(ImageLoaderFactory(this))
    val requestQueue: RequestQueue by lazy(RequestQueueFactory(this))

    companion object {
        private var instance: APICaller? = null

        // The first call stores the instance, and later calls return it whatever context they
        // pass.
        fun getInstance(context: Context): APICaller = instance ?: {
            APICaller(context.applicationContext).also {
                instance = it
            }
        }()
    }

    fun addInterceptor(interceptor: Interceptor) {
        RequestQueueProvider.interceptors.add(interceptor)
    }

    fun <T> addToRequestQueue(request: Request<T>) {
        requestQueue.add(request)
    }

    fun getImage(url: String, listener: ImageLoader.ImageListener): ImageLoader.ImageContainer =
            imageLoader.get(url, listener)
}
