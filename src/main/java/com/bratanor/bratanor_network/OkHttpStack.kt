/*
 * Lets Volley send its requests through OkHttp. Each executeRequest turns a Volley request into an
 * OkHttp request and runs it on a client built for that request with the given interceptors. It
 * then converts the OkHttp response back into a Volley HttpResponse.
 */
package com.bratanor.bratanor_network

import com.android.volley.Header
import com.android.volley.Request
import com.android.volley.toolbox.BaseHttpStack
import com.android.volley.toolbox.HttpResponse
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class OkHttpStack(private val interceptors: List<Interceptor>) : BaseHttpStack() {
    /**
     * Used for the methods whose OkHttp builder calls take a body. A request without a body gets
     * an empty one with no media type.
     */
    private fun createRequestBody(request: Request<*>): RequestBody {
        val body = request.body
        return if (body != null) {
            body.toRequestBody(request.getBodyContentType().toMediaType())
        } else {
            // Create an empty RequestBody for cases where Volley passes null.
            ByteArray(0).toRequestBody()
        }
    }

    override fun executeRequest(
        request: Request<*>,
        additionalHeaders: Map<String, String>
    ): HttpResponse {
        // A new client is built for each request so its timeouts match that request's. With a
        // timeout of 2500, connect, read and write each get 2500 ms.
        val clientBuilder = OkHttpClient.Builder()
        val timeoutMs = request.timeoutMs
        clientBuilder.apply {
            connectTimeout(timeoutMs.toLong(), TimeUnit.MILLISECONDS)
            readTimeout(timeoutMs.toLong(), TimeUnit.MILLISECONDS)
            writeTimeout(timeoutMs.toLong(), TimeUnit.MILLISECONDS)
        }

        val okHttpRequestBuilder = okhttp3.Request.Builder()
        okHttpRequestBuilder.url(request.url)
        // addHeader appends rather than replaces, so a name present in both maps is sent twice,
        // with the request's own headers first.
        for ((key, value1) in request.headers) {
            okHttpRequestBuilder.addHeader(key, value1)
        }
        for ((key, value1) in additionalHeaders) {
            okHttpRequestBuilder.addHeader(key, value1)
        }

        when (request.method) {
            Request.Method.DEPRECATED_GET_OR_POST -> {
                // Ensure backwards compatibility.  Volley assumes a request with a null body is a GET.
                val body = request.body
                // With no body, the builder stays at its default GET.
                if (body != null) {
                    okHttpRequestBuilder.post(
                        body.toRequestBody(request.getBodyContentType().toMediaType())
                    )
                }
            }
            Request.Method.GET -> okHttpRequestBuilder.get()
            Request.Method.DELETE -> okHttpRequestBuilder.delete(createRequestBody(request))
            Request.Method.POST -> okHttpRequestBuilder.post(createRequestBody(request))
            Request.Method.PUT -> okHttpRequestBuilder.put(createRequestBody(request))
            Request.Method.HEAD -> okHttpRequestBuilder.head()
            Request.Method.OPTIONS -> okHttpRequestBuilder.method("OPTIONS", null)
            Request.Method.TRACE -> okHttpRequestBuilder.method("TRACE", null)
            Request.Method.PATCH -> okHttpRequestBuilder.patch(createRequestBody(request))
            else -> throw IllegalStateException("Unknown method type.")
        }

        // Interceptors are added and run in list order.
        for (interceptor in interceptors) {
            clientBuilder.addInterceptor(interceptor)
        }
        val client = clientBuilder.build()
        val okHttpRequest = okHttpRequestBuilder.build()
        val okHttpCall = client.newCall(okHttpRequest)
        // Runs synchronously on the calling thread, through Firebase Performance's wrapper so the
        // call is recorded.
        val okHttpResponse = FirebasePerfOkHttpClient.execute(okHttpCall)

        val responseBody: InputStream? = okHttpResponse.body?.byteStream()
        // Without a body, both the stream and the length fall back, to null and 0. An unknown
        // length comes from OkHttp as -1 and is passed on as -1.
        val contentLength = okHttpResponse.body?.contentLength()?.toInt() ?: 0
        val headers = okHttpResponse.headers
        val responseHeaders: MutableList<Header> = ArrayList()
        // Copies every header pair in order and keeps repeated names.
        for (i in 0 until headers.size) {
            responseHeaders.add(Header(headers.name(i), headers.value(i)))
        }
        return (HttpResponse(
            okHttpResponse.code,
            responseHeaders,
            contentLength,
            responseBody
        ))
    }

}
