/*
 * Supplies AppPreferences from getInstance with the repository's application context, looked up
 * again on each invocation.
 */
package user.documents

import com.bratanor.hyperinutils.old.utilities.AppPreferences
import com.bratanor.user.repositories.UserRepository

class AppPreferencesProvider(private val repository: UserRepository) : () -> AppPreferences
{
    override fun invoke(): AppPreferences
    {
        return AppPreferences.getInstance(repository.applicationContext)
    }
}
