/*
 * Each get builds a new Volley queue backed by an OkHttpStack that holds this same interceptor
 * list, so interceptors added later still reach its requests.
 */
package com.bratanor.bratanor_network

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import okhttp3.Interceptor

object RequestQueueProvider {

    var interceptors = mutableListOf<Interceptor>()

    fun get(context: Context): RequestQueue {
        return Volley.newRequestQueue(context, OkHttpStack(interceptors))
    }
}
