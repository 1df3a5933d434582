package app.network.providers

import com.bratanor.bratanor_network.APICaller
import com.bratanor.bratanor_network.RequestQueueProvider

/**
 * Lazy factory that returns the request queue for the caller's context.
 */
class RequestQueueFactory(val caller: APICaller) : () -> Any? {
    override fun invoke(): Any? =
        RequestQueueProvider.get(caller.context)
}
