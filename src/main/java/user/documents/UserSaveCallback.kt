/*
 * When a user is returned, merges it into the held user and saves that; completion fires either
 * way, if callbacks are enabled.
 */
package user.documents

import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserSaveCallbackHolder

class UserSaveCallback(private val owner: UserSaveCallbackHolder, private val user: User) : (User?) -> Unit
{
    override fun invoke(updatedUser: User?)
    {
        updatedUser?.let()
        {
            user.update(it)
            owner.save(user)
        }

        if (owner.callbackEnabled)
            owner.onComplete?.invoke()
    }
}
