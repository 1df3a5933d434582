/*
 * Syncs stored documents to a given list by first calling deleteAllExcept with the list's ids,
 * then saveAll with the documents, both on the repository's DAO.
 */
package user.documents

import com.bratanor.user.model.UserDocumentEntity
import com.bratanor.user.repositories.UserDocumentsRepository

class SaveDocumentsCoroutine(private val repository: UserDocumentsRepository, private val documents: List<UserDocumentEntity>)
{
    suspend fun save()
    {
        val idList = ArrayList<Long>(documents.size)

        repository.getDao().apply()
        {
            documents.forEach { doc ->
                idList.add(doc.id)
            }

            deleteAllExcept(idList)
        }

        repository.getDao().saveAll(documents)
    }
}
