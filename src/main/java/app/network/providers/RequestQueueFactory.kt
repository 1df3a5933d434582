/*
 * Supplier that gets a Volley request queue from RequestQueueProvider, using the API caller's
 * context.
 */
package app.network.providers

import com.android.volley.RequestQueue
import com.bratanor.bratanor_network.APICaller
import com.bratanor.bratanor_network.RequestQueueProvider

class RequestQueueFactory(val caller: APICaller) : () -> RequestQueue {
    override fun invoke(): RequestQueue =
        RequestQueueProvider.get(caller.context)
}
