/*
 * Supplier of an editor for the shared preferences held by AppPreferences; edits persist only
 * after apply or commit.
 */
package app.network.providers

import android.content.SharedPreferences
import com.bratanor.bratanor_network.AppPreferences

class PreferencesEditorFactory(val prefs: AppPreferences) : () -> SharedPreferences.Editor {
    override fun invoke(): SharedPreferences.Editor =
        prefs.sharedPreferences.edit()
}
