/*
 * Supplier that returns APICaller.getInstance for the loader's context, typed as Any?.
 */
package app.network.loaders

import com.bratanor.bratanor_network.APICaller
import com.bratanor.bratanor_network.api.BratanorDataLoader

class ApiCallerFactory(val loader: BratanorDataLoader) : () -> Any? {
    override fun invoke(): Any? =
        APICaller.getInstance(loader.context)
}
