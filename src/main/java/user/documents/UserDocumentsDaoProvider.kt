/*
 * Returns the UserDocumentsDao from the UserDocumentsDatabase obtained for the documents
 * repository's application context, with a fresh lookup on every invocation.
 */
package user.documents

import com.bratanor.user.db.UserDocumentsDao
import com.bratanor.user.db.UserDocumentsDatabase
import com.bratanor.user.repositories.UserDocumentsRepository

class UserDocumentsDaoProvider(private val repository: UserDocumentsRepository) : () -> UserDocumentsDao
{
    override fun invoke(): UserDocumentsDao
    {
        return UserDocumentsDatabase.getInstance(repository.applicationContext).userDocumentsDao()
    }
}
