/*
 * Supplier that opens the named shared preferences file in private mode (0) from the preferences'
 * context.
 */
package app.network.providers

import android.content.SharedPreferences
import com.bratanor.bratanor_network.AppPreferences

class SharedPreferencesFactory(val prefs: AppPreferences) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences =
        prefs.context.getSharedPreferences("com.bratanor.bratanor_network", 0)
}
