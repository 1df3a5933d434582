package user.documents

import com.bratanor.user.repositories.UserDocumentsRepository
import com.bratanor.user.repositories.UserRepository

/**
 * Supplies the UserDocumentsRepository from getInstance with the user repository's application
 * context each time it is invoked.
 */
class UserDocumentsRepositoryProvider(private val repository: UserRepository) : () -> UserDocumentsRepository
{
    override fun invoke(): UserDocumentsRepository = UserDocumentsRepository.getInstance(repository.applicationContext)
}
