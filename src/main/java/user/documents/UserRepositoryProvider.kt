/*
 * Supplies the UserRepository from getInstance with the documents repository's application
 * context, the reverse of UserDocumentsRepositoryProvider.
 */
package user.documents

import com.bratanor.user.repositories.UserDocumentsRepository
import com.bratanor.user.repositories.UserRepository

class UserRepositoryProvider(private val repository: UserDocumentsRepository) : () -> UserRepository
{
    override fun invoke(): UserRepository
    {
        return UserRepository.getInstance(repository.applicationContext)
    }
}
