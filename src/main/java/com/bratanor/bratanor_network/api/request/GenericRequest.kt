/*
 * A Volley string request with caller-supplied form parameters and headers; when either map is
 * null, Volley's defaults are used.
 */
package com.bratanor.bratanor_network.api.request

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

open class GenericRequest @JvmOverloads constructor(
    methodType: Int,
    url: String,
    private val bodyParams: MutableMap<String, String>? = null,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener?,
    private val headers: MutableMap<String, String>? = null
) :
    StringRequest(methodType, url, listener, errorListener) {
    /**
     * Appends the params' hash so requests to one URL with different params get different cache
     * keys; null params append 0.
     */
    override fun getCacheKey(): String = super.getCacheKey() + (bodyParams?.hashCode() ?: 0)

    override fun getParams(): MutableMap<String, String>? = bodyParams

    override fun getHeaders(): MutableMap<String, String> = headers ?: super.getHeaders()

}
