/*
 * Loads the shopping center from the server, caches it in preferences and converts it to a
 * ShoppingCenter for callers. fetchingInProgress and pendingRequests live in the companion, so
 * only one fetch runs at a time across all instances. Calls made during a fetch are queued and
 * answered from that fetch's single result or error. getCurrentShoppingCenterData reads the cached
 * copy without a network call. The reset hook sets a flag that makes the next fetch clear the
 * loader cache.
 */
package com.bratanor.hyperinutils.data

import android.content.Context
import com.android.volley.Response
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper
import com.bratanor.hyperinutils.models.ShoppingCenter
import com.bratanor.hyperinutils.models.ShoppingCenterDto
import com.bratanor.hyperinutils.models.ShoppingCenterRequestResponse
import com.bratanor.hyperinutils.old.utilities.AppPreferences

class ShoppingCenterWebservice(
    private val context: Context
) {
    private val bratanorUrl by lazy {
        DefaultBratanorURL.getInstance(context.applicationContext)
    }
    private val bratanorDataLoader by lazy {
        BratanorDataLoader.getInstance(context.applicationContext)
    }
    private val appPreferences by lazy {
        AppPreferences.getInstance(context.applicationContext)
    }

    /**
     * If nothing is cached under the key, a default-constructed ShoppingCenterDto is converted
     * instead.
     */
    fun getCurrentShoppingCenterData() = appPreferences.getObjectOrNull(ShoppingCenterDto::class.java, "shopping_center_dto_key")
        ?.toShoppingCenter(context) ?: ShoppingCenterDto().toShoppingCenter(context)

    @JvmOverloads
    fun getShoppingCenterData(successListener: (ShoppingCenter) -> Unit, errorListener: Response.ErrorListener, forceUpdate: Boolean = false) {
        if (!fetchingInProgress) {
            // Set before the request is built, so calls that arrive meanwhile are queued instead
            // of starting a second fetch.
            fetchingInProgress = true
            val url = bratanorUrl.shoppingCenter()

            // The cache is cleared when the caller forces it or when a reset has set the override
            // flag.
            BratanorDataLoader.Builder<ShoppingCenterRequestResponse, Any>(
                bratanorDataLoader,
                url = url,
                serializationType = BratanorDataLoader.Builder.SerializationType.JSON,
                clearCache = forceUpdate || overrideCacheInNextRequest
            )
                .response(
                    ShoppingCenterRequestResponse::class.java,
                    Response.Listener
                    {
                        fetchingInProgress = false
                        val shoppingCenterDto = it.shoppingCenterDto
                        // Stored under the same key that getCurrentShoppingCenterData reads, so
                        // later reads see this result.
                        appPreferences.putObject(shoppingCenterDto, "shopping_center_dto_key")
                        val shoppingCenter = shoppingCenterDto.toShoppingCenter(context)
                        successListener(shoppingCenter)
                        // Queued callers receive the same converted object. The list is cleared
                        // afterwards so the next fetch does not call them again.
                        pendingRequests.forEach { handlers ->
                            handlers.first(shoppingCenter)
                        }
                        pendingRequests.clear()
                    }
                )
                .errorListener(
                    Response.ErrorListener {
                        // Reset on failure as well; otherwise every later call would only be
                        // queued and never answered.
                        fetchingInProgress = false
                        errorListener.onErrorResponse(it)
                        pendingRequests.forEach { handlers ->
                            handlers.second.onErrorResponse(it)
                        }
                        pendingRequests.clear()
                    }
                )
                .request()

            // Cleared as soon as the request is issued, so a forced cache clear covers only one
            // fetch. For example, after reset() the first fetch clears the cache and the second
            // does not.
            overrideCacheInNextRequest = false
        } else {
            // A fetch is already running; these listeners are answered when it finishes
            pendingRequests.add(Pair(successListener, errorListener))
        }
    }

    companion object {
        private var overrideCacheInNextRequest = false
        private var fetchingInProgress = false
        private val pendingRequests = mutableListOf<Pair<(ShoppingCenter) -> Unit, Response.ErrorListener>>()

        @JvmStatic
        val resettable: BratanorLanguageHelper.Resettable = object : BratanorLanguageHelper.Resettable {
            override fun reset(context: Context) {
                // Nothing is fetched here; the reset only marks the next fetch to clear the cache.
                overrideCacheInNextRequest()
            }
        }

        @JvmStatic
        fun overrideCacheInNextRequest() {
            overrideCacheInNextRequest = true
        }
    }
}
