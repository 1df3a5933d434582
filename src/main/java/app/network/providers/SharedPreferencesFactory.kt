package app.network.providers

import com.bratanor.bratanor_network.AppPreferences

/**
 * Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
 */
class SharedPreferencesFactory(val prefs: AppPreferences) : () -> Any? {
    override fun invoke(): Any? =
        prefs.context.getSharedPreferences("com.bratanor.bratanor_network", 0)
}
