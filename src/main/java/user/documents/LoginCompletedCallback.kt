/*
 * Sets the owner's documents-fetched-after-login flag to true only when the user reports being
 * logged in; otherwise does nothing.
 */
package user.documents

import com.bratanor.user.model.User
import com.bratanor.user.repositories.LoginCallbackOwner

class LoginCompletedCallback(private val repository: LoginCallbackOwner)

    : (User) -> Unit
{
    override fun invoke(user: User)
    {
        if (user.loggedIn)
            repository.updateDocumentsFetchedAfterLogin(true)
    }
}
