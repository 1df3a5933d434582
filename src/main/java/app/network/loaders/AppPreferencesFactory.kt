/*
 * Supplier that returns AppPreferences.getInstance for the loader's context, typed as Any?.
 */
package app.network.loaders

import com.bratanor.bratanor_network.AppPreferences
import com.bratanor.bratanor_network.api.BratanorDataLoader

class AppPreferencesFactory(val loader: BratanorDataLoader) : () -> Any? {
    override fun invoke(): Any? =
        AppPreferences.getInstance(loader.context)
}
