package app.network.providers

import com.bratanor.bratanor_network.APICaller
import com.bratanor.bratanor_network.api.ImageLoaderProvider

/**
 * Lazy factory that returns the image loader for the caller's context.
 */
class ImageLoaderFactory(val caller: APICaller) : () -> Any? {
    override fun invoke(): Any? =
        ImageLoaderProvider.get(caller.context)
}
