/*
 * Forwards a raw string response unchanged to the owning FetchCallbackHolder's success handler.
 */
package user.documents

import com.bratanor.user.model.User
import com.bratanor.user.repositories.FetchCallbackHolder

class DocumentsStringCallback(private val owner: FetchCallbackHolder, user: User) : (String) -> Unit
{
    override fun invoke(s: String)
    {
        owner.onSuccess(s)
    }
}
