/*
 * Creates a new UserDocumentsWebservice bound to the documents repository's application context on
 * every invocation; nothing is cached between calls.
 */
package user.documents

import com.bratanor.user.data.UserDocumentsWebservice
import com.bratanor.user.repositories.UserDocumentsRepository

class UserDocumentsWebserviceProvider(private val repository: UserDocumentsRepository) : () -> UserDocumentsWebservice
{
    override fun invoke(): UserDocumentsWebservice
    {
        return UserDocumentsWebservice(repository.applicationContext)
    }
}
