/*
 * Builds a new CommonUserWebservice from the repository's application context on every invocation,
 * so nothing is cached here.
 */
package user.documents

import com.bratanor.user.data.CommonUserWebservice
import com.bratanor.user.repositories.UserRepository

class CommonUserWebserviceProvider(private val repository: UserRepository) : () -> CommonUserWebservice
{
    override fun invoke(): CommonUserWebservice
    {
        return CommonUserWebservice(repository.applicationContext)
    }
}
