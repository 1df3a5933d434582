/*
 * Supplier that gets an image loader from ImageLoaderProvider, using the API caller's context on
 * every call.
 */
package app.network.providers

import com.bratanor.bratanor_network.APICaller
import com.bratanor.bratanor_network.api.ImageLoaderProvider
import com.android.volley.toolbox.ImageLoader

class ImageLoaderFactory(val caller: APICaller) : () -> ImageLoader {
    override fun invoke(): ImageLoader =
        ImageLoaderProvider.get(caller.context)
}
