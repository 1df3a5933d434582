package app.network.providers

import com.bratanor.bratanor_network.AppPreferences

/**
 * Lazy factory; every call opens a new editor on the shared preferences.
 */
class PreferencesEditorFactory(val prefs: AppPreferences) : () -> Any? {
    override fun invoke(): Any? =
        prefs.sharedPreferences.edit()
}
