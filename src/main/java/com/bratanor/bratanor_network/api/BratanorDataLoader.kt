/*
 * Sends HTTP requests through a singleton that adds Volley requests to the APICaller queue, and
 * can answer a URL from AppPreferences when that URL was fetched recently. Fetch times live only
 * in an in-memory map keyed by URL, so they reset with the process, while cached bodies stay in
 * preferences. The get overloads and post go through enqueueRequest, which sets a fixed retry
 * policy and the cancelable tag. The Builder gathers method, URL, query params, headers and
 * serialization type; buildRequest turns them into a request, and request() either sends it or
 * answers from the cache.
 */
package com.bratanor.bratanor_network.api

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.util.Base64
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.bratanor.bratanor_network.APICaller
import com.bratanor.bratanor_network.AppPreferences
import com.bratanor.bratanor_network.TimeBoxedAPICallHelper
import com.bratanor.bratanor_network.api.request.GenericRequest
import com.bratanor.bratanor_network.api.request.GsonRequest
import com.bratanor.bratanor_network.api.request.ModelParserRequest
import okhttp3.Interceptor
import org.simpleframework.xml.transform.RegistryMatcher

class BratanorDataLoader private constructor(private val context: Context) {

    /**
     * Maps a URL, or in the Builder the full URI with query, to the SystemClock.elapsedRealtime()
     * value of its last successful cached fetch; entries are written only from success listeners.
     */
    private val lastFetchTimes = mutableMapOf<String, Long>()

    /**
     * Lazy, so APICaller is not obtained until the first request or interceptor needs it.
     */
    private val apiCaller: APICaller by lazy {
        APICaller.getInstance(context)
    }

    private val preferences: AppPreferences by lazy {
        AppPreferences.getInstance(context)
    }

    fun addInterceptor(interceptor: Interceptor) {
        apiCaller.addInterceptor(interceptor)
    }

    // Queues the request as built, keeping its own retry policy and tag
    private fun sendRequest(request: Request<*>) {
        apiCaller.addToRequestQueue(request)
    }

    @Deprecated("Use the #sendRequest() function")
    fun enqueueRequest(request: Request<*>) {
        // Replaces any retry policy the caller set with a 20000 ms initial timeout and Volley's
        // default retry count and backoff.
        request.retryPolicy = DefaultRetryPolicy(
            20000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        // Must match the tag in cancelRequests, so every request queued here can be cancelled in
        // bulk.
        request.tag = "cancelable-request"

        apiCaller.addToRequestQueue(request)
    }

    fun cancelRequests() {
        // Cancels only requests carrying this exact tag; Builder requests made with
        // cancelable(false) are tagged "not-cancelable-request" and survive.
        apiCaller.requestQueue.cancelAll("cancelable-request")
    }


    /**
     * Returns API_RESPONSE when a network request was queued and CACHED_RESPONSE when the listener
     * was already called synchronously with the stored object; only the time-boxed path reads or
     * writes the cache.
     */
    fun <T> get(
        clazz: Class<T>,
        isTimeBoxedApiCall: Boolean,
        context: Context,
        url: String,
        responseListener: Response.Listener<T>,
        errorListener: Response.ErrorListener,
        registryMatcher: RegistryMatcher?
    ): ResponseType {
        return if (isTimeBoxedApiCall) {
            val lastFetchTimestamp = lastFetchTimes[url]
            if (TimeBoxedAPICallHelper.callNeeded(
                    lastFetchTimestamp, 1 * 1000 * 60 * 60
                )
            ) {
                val listener = object : Response.Listener<T> {
                    override fun onResponse(response: T) {
                        // The caller's listener runs before the cache write and timestamp, so if
                        // it throws, nothing is stored and the next call hits the network again.
                        responseListener.onResponse(response)
                        preferences.putObject(response, url)
                        lastFetchTimes[url] = SystemClock.elapsedRealtime()
                    }
                }
                enqueueRequest(
                    ModelParserRequest(
                        clazz,
                        url,
                        listener,
                        errorListener,
                        registryMatcher
                    )
                )
                ResponseType.API_RESPONSE
            } else {
                // The cache is keyed by the bare URL, so two calls with the same URL but different
                // classes share one entry.
                val cachedPoints = preferences.getObject(clazz, url)
                if (cachedPoints != null) {
                    responseListener.onResponse(cachedPoints)
                    ResponseType.CACHED_RESPONSE
                } else {
                    // Within the window but with nothing stored, the stamp is dropped and the
                    // method calls itself, re-evaluating callNeeded with no timestamp for this
                    // URL.
                    lastFetchTimes.remove(url)
                    get(
                        clazz,
                        isTimeBoxedApiCall,
                        context,
                        url,
                        responseListener,
                        errorListener,
                        registryMatcher
                    )
                }
            }
        } else {
            enqueueRequest(ModelParserRequest(clazz, url, responseListener, errorListener, registryMatcher))
            ResponseType.API_RESPONSE
        }
    }

    fun post(
        request: Request<*>
    ) {
        // No retry or method logic of its own; the method and body come from the request passed
        // in, which still gets the 20 s policy and cancelable tag.
        enqueueRequest(request)
    }

    /**
     * Same one-hour time box as the generic get, but stores raw response strings through
     * putString/getString and returns nothing.
     */
    fun get(
        isTimeBoxedApiCall: Boolean,
        context: Context,
        url: String,
        responseListener: Response.Listener<String>,
        errorListener: Response.ErrorListener
    ) {

        if (isTimeBoxedApiCall) {
            val lastFetchTimestamp = lastFetchTimes[url]
            if (TimeBoxedAPICallHelper.callNeeded(lastFetchTimestamp, 1 * 1000 * 60 * 60)) {
                val listener = object : Response.Listener<String> {
                    override fun onResponse(response: String) {
                        responseListener.onResponse(response)
                        preferences.putString(url, response)
                        lastFetchTimes[url] = SystemClock.elapsedRealtime()
                    }
                }
                enqueueRequest(
                    StringRequest(
                        url,
                        listener,
                        errorListener
                    )
                )
            } else {
                val cachedPoints = preferences.getString(url)
                // An empty stored string counts as a miss, so a blank body is never served from
                // cache.
                if (cachedPoints.isNullOrEmpty()) {
                    lastFetchTimes.remove(url)
                    get(
                        isTimeBoxedApiCall,
                        context,
                        url,
                        responseListener,
                        errorListener
                    )
                } else {
                    responseListener.onResponse(cachedPoints)
                }
            }
        } else {
            enqueueRequest(
                StringRequest(
                    url, responseListener, errorListener
                )
            )
        }

    }

    /**
     * Plain GET with no caching and no timestamp bookkeeping.
     */
    fun get(
        url: String, responseListener: Response.Listener<String>, errorListener: Response.ErrorListener
    ) {
        enqueueRequest(
            StringRequest(
                url, responseListener, errorListener
            )
        )
    }

    enum class ResponseType {
        CACHED_RESPONSE, API_RESPONSE
    }

    /**
     * Defaults are GET, STRING serialization, a 20000 ms timeout, a one-hour cache gap and a
     * cancelable tag; T is the parsed response type and K the body object type. Each setter
     * mutates this instance and returns it for chaining.
     */
    data class Builder<T, K> @JvmOverloads constructor(
        private val dataLoader: BratanorDataLoader,
        private var methodType: Int = com.android.volley.Request.Method.GET,
        private var url: String? = null,
        private var basicAuthParams : Pair<String, String>? = null,
        private var headers: MutableMap<String, String>? = mutableMapOf(),
        private var queryParams: MutableMap<String, String> = mutableMapOf(),
        private var serializationType: SerializationType = SerializationType.STRING,
        private var responseClass: Class<T>? = null,
        private var responseListener: Response.Listener<T>? = null,
        private var bodyObject: K? = null,
        private var bodyParams: Map<String, String>? = null,
        private var gsonBodyParams: Map<String, List<String>>? = null,
        private var stringResponseListener: Response.Listener<String>? = null,
        private var errorListener: Response.ErrorListener? = null,
        private var clearCache : Boolean = false,
        private var cacheable : Boolean = false,
        private var timeout : Int = 20 * 1000,
        private var cacheGapTime : Long = 1 * 1000 * 60 * 60,
        private var cancelable : Boolean = true,
        private var isRawBodyRequest : Boolean = false
    ){

        /**
         * STRING requests report through stringResponseListener, while JSON and XML report through
         * the typed responseListener set by response().
         */
        enum class SerializationType {
            JSON, XML, STRING
        }

        fun url(url : String) : Builder<T, K> {
            this.url = url
            return this
        }

        fun basicAuthParams(basicAuthParams : Pair<String, String>) : Builder<T, K> {
            this.basicAuthParams = basicAuthParams
            return this
        }

        fun basicAuthentication(username: String, password: String): Builder<T, K> {
            this.basicAuthParams = username to password
            return this
        }

        /**
         * With credentials "u" and "p" the header becomes "Basic " plus Base64 of "u:p"; NO_WRAP
         * keeps the value on one line. If headers is null, no Authorization header is added.
         */
        private fun buildRequest(url: String): Request<*> {
            basicAuthParams?.let {
                val creds = java.lang.String.format("%s:%s", it.first, it.second)
                val auth = "Basic " + Base64.encodeToString(creds.toByteArray(), Base64.NO_WRAP)
                this.headers?.plusAssign("Authorization" to auth)
            }

            val request: Request<*> = when (serializationType) {
                SerializationType.JSON -> {
                    // The JSON branch requires response() to have been called; otherwise
                    // responseListener!! throws a NullPointerException.
                    GsonRequest(
                        url,
                        methodType,
                        responseClass,
                        headers,
                        bodyObject,
                        bodyParams,
                        responseListener!!,
                        errorListener,
                        isRawBodyRequest,
                        gsonBodyParams
                    )
                }

                SerializationType.XML -> {
                    // The XML branch passes responseListener as it is, so it may be null here.
                    ModelParserRequest.Builder<T>(responseClass)
                        .url(url)
                        .method(methodType)
                        .headers(headers)
                        .params(bodyParams)
                        .listener(responseListener)
                        .errorListener(errorListener)
                        .build()
                }

                SerializationType.STRING -> {
                    // The STRING branch requires responseListener(String) to have been called, and
                    // bodyParams is copied into a mutable map.
                    GenericRequest(
                        methodType,
                        url,
                        bodyParams?.toMutableMap(),
                        stringResponseListener!!,
                        errorListener,
                        headers
                    )
                }
            }
            // Uses the builder's timeout in ms, 20000 unless timeout() changed it.
            request.retryPolicy = DefaultRetryPolicy(
                timeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
            // The tag decides whether cancelRequests removes this request.
            if (cancelable){
                request.tag = "cancelable-request"
            } else {
                request.tag = "not-cancelable-request"
            }
            return request
        }

        fun methodType(methodType : Int) : Builder<T, K> {
            this.methodType = methodType
            return this
        }

        fun bodyParams(bodyParams: Map<String, String>) : Builder<T, K> {
            this.bodyParams = bodyParams
            return this
        }

        fun gsonBodyParams(gsonBodyParams: Map<String, List<String>>) : Builder<T, K> {
            this.gsonBodyParams = gsonBodyParams
            return this
        }

        fun body(bodyObject : K) : Builder<T, K> {
            this.bodyObject = bodyObject
            return this
        }

        fun errorListener(errorListener: Response.ErrorListener) : Builder<T, K> {
            this.errorListener = errorListener
            return this
        }

        fun responseListener(responseListener: Response.Listener<String>) : Builder<T, K> {
            this.stringResponseListener = responseListener
            return this
        }

        fun response(responseClass: Class<T>, responseListener: Response.Listener<T>) : Builder<T, K> {
            this.responseClass = responseClass
            this.responseListener = responseListener
            return this
        }

        fun serializationType(serializationType: SerializationType) : Builder<T, K> {
            this.serializationType = serializationType
            return this
        }

        /**
         * A later value for the same key overwrites the earlier one.
         */
        fun addQueryParam(param: Pair<String, String>) : Builder<T, K> {
            this.queryParams[param.first] = param.second
            return this
        }

        fun addQueryParam(key: String, value: String) : Builder<T, K> {
            this.queryParams[key] = value
            return this
        }

        fun addHeader(key: String, value: String) : Builder<T, K> {
            this.headers?.put(key, value)
            return this
        }

        /**
         * cacheGapTime is in milliseconds, the same unit as the elapsedRealtime stamps it is
         * compared with.
         */
        fun cacheable(cacheable: Boolean, cacheGapTime: Long = 1 * 1000 * 60 * 60) : Builder<T, K> {
            this.cacheable = cacheable
            this.cacheGapTime = cacheGapTime
            return this
        }

        /**
         * Clearing removes only the fetch timestamp, forcing a network call; the object stored in
         * preferences stays until a new response overwrites it.
         */
        fun clearCache(clearCache : Boolean) : Builder<T, K> {
            this.clearCache = clearCache
            return this
        }

        /**
         * Adds the user-id header, then delegates to addUserTokenAuthentication for the token
         * header.
         */
        fun addUserAuthentication(communityId : String, userToken : String) : Builder<T, K> {
            headers?.put("x-loyalty-user-id", communityId)
            return addUserTokenAuthentication(userToken)
        }

        fun addUserTokenAuthentication(userToken : String) : Builder<T, K> {
            headers?.put("x-user-token", userToken)
            return this
        }

        fun awsAuthentication(apiKey: String) : Builder<T, K> {
            headers?.put("x-api-key", apiKey)
            return this
        }

        fun pukEncode(key: String) : Builder<T, K> {
            headers?.put("x-public-key", key)
            return this
        }

        fun timeout(timeout: Int) : Builder<T, K> {
            this.timeout = timeout
            return this
        }

        fun cancelable(cancelable: Boolean) : Builder<T, K> {
            this.cancelable = cancelable
            return this
        }

        fun request() {
            // url must be set before request(), because it is parsed here.
            var uriBuilder : Uri.Builder = Uri.parse(url).buildUpon()
            queryParams.forEach { param ->
                uriBuilder.appendQueryParameter(param.key, param.value)
            }
            val uri = uriBuilder.build()
            // The full URI is both the cache key and the request URL. For example, a base URL with
            // addQueryParam("scid", "5") gives that URL plus "?scid=5", cached separately from
            // other scid values.
            val groupId = uri.toString()

            if (cacheable){
                if (clearCache){
                    dataLoader.lastFetchTimes.remove(groupId)
                }
                val lastFetchTimestamp = dataLoader.lastFetchTimes[groupId]
                // The cache gap is checked per full URI, so a request inside the gap reads the
                // stored object instead of calling the network.
                if (TimeBoxedAPICallHelper.callNeeded(lastFetchTimestamp, cacheGapTime)) {
                    val modelListener = this.responseListener
                    // The wrapper must be installed before buildRequest, which captures
                    // responseListener. It forwards to the original listener, then stores the
                    // object and stamps the time; only JSON and XML requests call this typed
                    // listener.
                    this.responseListener = object : Response.Listener<T> {
                        override fun onResponse(response: T) {
                            modelListener?.onResponse(response)
                            dataLoader.preferences.putObject(response, groupId)
                            dataLoader.lastFetchTimes[groupId] = SystemClock.elapsedRealtime()
                        }
                    }
                    dataLoader.sendRequest(buildRequest(groupId))
                } else {
                    // Reading the cache needs the response class; with none set, this branch makes
                    // no callback.
                    responseClass?.let { classObject ->
                        val cachedPoints = dataLoader.preferences.getObject(classObject, groupId)
                        if (cachedPoints != null) {
                            this.responseListener?.onResponse(cachedPoints)
                        } else {
                            // Within the gap but with nothing stored, dropping the stamp and
                            // calling request() again re-evaluates the gap for this URI.
                            dataLoader.lastFetchTimes.remove(groupId)
                            request()
                        }
                    }
                }
            } else {
                // Non-cacheable requests never touch preferences or lastFetchTimes.
                dataLoader.sendRequest(buildRequest(groupId))
            }
        }
    }

    companion object {

        /**
         * Builds the "scid" pair that addQueryParam(Pair) accepts.
         */
        fun createShoppingCenterIdQueryParam(scid : String) : Pair<String, String> {
            return Pair("scid", scid)
        }

        /**
         * The single shared instance, created on the first getInstance call.
         */
        private var sInstance: BratanorDataLoader? = null

        @JvmStatic
        fun getInstance(context: Context): BratanorDataLoader {
            // if instance is null, initialize it
            if (sInstance == null) {
                // Keeping the application context instead of the caller's means the singleton does
                // not hold on to an Activity.
                sInstance = BratanorDataLoader(context.applicationContext)
            }
            return sInstance!!
        }
    }
}
