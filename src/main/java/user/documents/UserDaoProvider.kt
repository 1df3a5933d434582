package user.documents

import com.bratanor.user.db.UserDao
import com.bratanor.user.db.UserDatabase
import com.bratanor.user.repositories.UserRepository

/**
 * Returns the UserDao from the UserDatabase obtained for the repository's application context, on
 * each call.
 */
class UserDaoProvider(private val repository: UserRepository) : () -> UserDao
{
    override fun invoke(): UserDao
    {
        return UserDatabase.getInstance(repository.applicationContext).userDao()
    }
}
