/*
 * Supplies the AppPreferences instance on demand through getInstance, using the user repository's
 * application context.
 */
package app.community.coupons

import com.bratanor.calveLin.repositories.CalveLinUserRepository
import com.bratanor.hyperinutils.old.utilities.AppPreferences

/**
 * Provides AppPreferences singleton.
 */
class AppPreferencesProvider(
    private val userRepository: CalveLinUserRepository
) : Function0<AppPreferences> {

    override fun invoke(): AppPreferences {
        // Each invoke call asks getInstance again, and this provider caches nothing itself.
        return AppPreferences.getInstance(userRepository.applicationContext)
    }
}
