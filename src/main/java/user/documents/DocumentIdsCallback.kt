/*
 * Turns a documents response into the ids of items whose approved value is null or empty, then
 * hands them to the owning fetcher.
 */
package user.documents

import com.bratanor.user.model.User
import com.bratanor.user.model.UserDocumentsDto

class DocumentIdsCallback(private val owner: UserDocumentsFetcher, user: User) : (UserDocumentsDto) -> Unit
{
    override fun invoke(documentsDto: UserDocumentsDto)
    {
        onSuccess(documentsDto)
    }

    private fun onSuccess(documentsDto: UserDocumentsDto)
    {
        // Items with any non-empty approved value are dropped, and ids keep the response's order.
        owner.onSuccess(documentsDto.items.filter { it.approved.isNullOrEmpty() }.map { it.id })
    }
}
