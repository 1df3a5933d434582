/*
 * Requests a user's documents and reports the resulting ids or an error through the two functions
 * given at construction. DocumentIdsCallback and DocumentsErrorListener call back into onSuccess
 * and onError, which only forward to those functions.
 */
package user.documents

import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserDocumentsRepository

class UserDocumentsFetcher(
        private val repository: UserDocumentsRepository,
        private val onSuccess: (List<Long>) -> Unit,
        private val onError: (ApiErrorEntity) -> Unit
) : (User) -> Unit
{
    override fun invoke(user: User)
    {
        // Without a token no request is made and neither callback fires.
        user.userToken?.let { token ->
            repository.userDocumentsWebservice.getUserDocumentsData(
                    user.communityId!!,
                    token,
                    DocumentIdsCallback(this, user),
                    DocumentsErrorListener(this, user)
            )
        }
    }

    fun onSuccess(documents: List<Long>)
    {
        onSuccess.invoke(documents)
    }

    fun onError(e: ApiErrorEntity)
    {
        onError.invoke(e)
    }
}
