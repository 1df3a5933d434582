/*
 * Sends a Volley request whose body is a Gson-serialized object, a raw string or URL-encoded form
 * data, and turns the reply into an instance of clazz. getBody chooses the body, and
 * getBodyContentType and getCacheKey are derived from the same fields. On the way back,
 * parseNetworkResponse returns plain text when clazz is String. Otherwise it swaps an empty body
 * for "{}" and adds the status code to JSON objects before Gson parses the result. Parse failures
 * become a ParseError; results reach the listener through deliverResponse.
 */
package com.bratanor.bratanor_network.api.request

import com.android.volley.AuthFailureError
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset

class GsonRequest<T, K> @JvmOverloads constructor(
    url: String,
    method: Int,
    private val clazz: Class<T>?,
    private val headers: Map<String, String>? = null,
    val bodyObject: K? = null,
    val bodyParams: Map<String, String>? = null,
    private val listener: Response.Listener<T>,
    errorListener: Response.ErrorListener?,
    val isRawBodyRequest: Boolean = false,
    val gsonBodyParams: Map<String, List<String>>? = null
) :
    Request<T>(method, url, errorListener) {

    /**
     * One Gson instance serves both body encoding and response parsing for this request.
     */
    private val gson = Gson()

    /** The charset the content type names, else UTF-8, which JSON is without one (RFC 8259). */
    private fun charsetOf(headers: Map<String, String>?): Charset =
        Charset.forName(HttpHeaderParser.parseCharset(headers, "UTF-8"))

    override fun deliverResponse(response: T) {
        listener.onResponse(response)
    }

    /**
     * Adds the HTTP status as a "statusCode" field to a JSON object body; a JSON array or
     * primitive is passed on as it is.
     */
    private fun addStatusCode(response: NetworkResponse?): NetworkResponse? {
        if (response != null) {
            val charset = charsetOf(response.headers)
            val json = String(response.data ?: ByteArray(0), charset)
            val body = gson.fromJson(json, JsonElement::class.java)
            (body as? JsonObject)?.addProperty("statusCode", response.statusCode)
            return NetworkResponse(
                response.statusCode,
                body.toString().toByteArray(charset),
                response.notModified,
                response.networkTimeMs,
                response.allHeaders
            )
        }
        return response
    }


    /**
     * A null or empty body, including null data, becomes "{}" in the response charset. Status,
     * headers and timing are kept.
     */
    private fun replaceEmptyBody(response: NetworkResponse?): NetworkResponse? {
        if (response == null || response.data?.isNotEmpty() == true) {
            return response
        }
        val charset = charsetOf(response.headers)
        val json = "{}"
        return NetworkResponse(
            response.statusCode,
            json.toByteArray(charset),
            response.notModified,
            response.networkTimeMs,
            response.allHeaders
        )
    }

    /**
     * Priority: bodyObject wins, then a non-empty gsonBodyParams, then bodyParams; only the first
     * one present is sent.
     */
    override fun getBody(): ByteArray? {
        bodyObject?.let { obj ->
            if (isRawBodyRequest) {
                // Raw mode requires bodyObject to be a String and sends it unquoted; without it,
                // Gson would turn abc into "abc" with quotes.
                return (obj as String).toByteArray(Charsets.UTF_8)
            } else {
                return gson.toJson(obj).toByteArray(Charsets.UTF_8)
            }
        } ?: run {
            // Each key may repeat: {"id": ["1","2"]} encodes as id=1&id=2&, and a key with an
            // empty list adds nothing.
            gsonBodyParams?.takeIf { it.isNotEmpty() }?.let {
                // Volley's params encoding names the charset for both the escaping and the
                // resulting bytes.
                val paramsEncoding = paramsEncoding
                val params = StringBuilder()
                try {
                    for ((key, value) in it) {
                        val encodedName = URLEncoder.encode(key, paramsEncoding)
                        value.forEach { item ->
                            params.append(encodedName)
                            params.append('=')
                            val encodedValue = URLEncoder.encode(item, paramsEncoding)
                            params.append(encodedValue)
                            params.append('&')
                        }
                    }
                    val charSet = Charset.forName(paramsEncoding)
                    return params.toString().toByteArray(charSet)
                } catch (uee: UnsupportedEncodingException) {
                    throw RuntimeException("Encoding not supported: $paramsEncoding", uee)
                }
            } ?: run {
                // With no usable params, an empty array is sent; otherwise Volley form-encodes
                // getParams(), which returns bodyParams.
                return if (bodyParams.isNullOrEmpty()) ByteArray(0) else super.getBody()
            }
        }
    }

    override fun getBodyContentType(): String? {
        // JSON is chosen only when both param maps are null; an empty map still gives the form
        // type, even when bodyObject is sent.
        return if (bodyParams == null && gsonBodyParams == null) {
            "application/json"
        } else {
            "application/x-www-form-urlencoded; charset=UTF-8"
        }
    }

    override fun getCacheKey(): String? {
        // Re-encodes the body on each call, so requests to one URL with different bodies get
        // different cache keys.
        return super.getCacheKey() + body?.contentHashCode()
    }

    @Throws(AuthFailureError::class)
    override fun getHeaders(): Map<String, String>? = headers ?: super.getHeaders()
    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String>? = bodyParams ?: super.getParams()

    override fun parseNetworkResponse(response: NetworkResponse?): Response<T> {

        // String results skip Gson and the status-code step; a missing response or missing data
        // yields "".
        if (clazz == String::class.java) {
            val parsed: String = try {
                if (response != null && response.data != null) {
                    String(
                        response.data,
                        charsetOf(response.headers)
                    )
                } else {
                    ""
                }
            } catch (e: UnsupportedEncodingException) {
                // Falls back to the platform default charset.
                String(response!!.data!!)
            }

            @Suppress("UNCHECKED_CAST")
            return Response.success(
                parsed as T,
                HttpHeaderParser.parseCacheHeaders(response)
            )
        }

        return try {
            // The order matters: the empty body becomes "{}" first, so addStatusCode always has
            // JSON to parse. For example, a 204 with no body parses as {"statusCode":204}.
            val newResponse = addStatusCode(replaceEmptyBody(response))
            val nonNullResponseData = newResponse?.data ?: ByteArray(0)
            val json = String(
                nonNullResponseData,
                charsetOf(newResponse?.headers)
            )
            // Cache headers come from the rebuilt response, which keeps the original headers.
            Response.success(
                gson.fromJson(json, clazz),
                HttpHeaderParser.parseCacheHeaders(newResponse)
            )
        } catch (e: UnsupportedEncodingException) {
            // Decoding and JSON syntax failures reach the error listener as a ParseError.
            Response.error(ParseError(e))
        } catch (e: JsonSyntaxException) {
            Response.error(ParseError(e))
        }
    }
}
