/*
 * Builds a Volley ImageLoader on the queue from RequestQueueProvider, caching bitmaps in memory by
 * URL. Each call to get makes a new loader with a new, empty cache.
 */
package com.bratanor.bratanor_network.api

import android.content.Context
import android.graphics.Bitmap

import androidx.collection.LruCache

import com.android.volley.toolbox.ImageLoader
import com.bratanor.bratanor_network.RequestQueueProvider

object ImageLoaderProvider {
    @JvmStatic
    fun get(context: Context): ImageLoader {
        return ImageLoader(RequestQueueProvider.get(context), object : ImageLoader.ImageCache {
            // Holds up to 40 bitmaps, counted per entry since sizeOf is not overridden; the least
            // recently used is evicted first.
            val cache = LruCache<String, Bitmap>(40)


            override fun getBitmap(url: String): Bitmap? {
                return cache.get(url)
            }

            override fun putBitmap(url: String, bitmap: Bitmap) {
                cache.put(url, bitmap)
            }

        })
    }
}
