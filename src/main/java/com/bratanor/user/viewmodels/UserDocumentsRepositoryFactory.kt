/*
 * Supplies the UserDocumentsRepository to a lazy delegate, fetched by getInstance with the
 * application context.
 */
package com.bratanor.user.viewmodels

import android.app.Application
import com.bratanor.user.repositories.UserDocumentsRepository

internal class UserDocumentsRepositoryFactory(private val application: Application) : () -> UserDocumentsRepository {
    override fun invoke() = UserDocumentsRepository.getInstance(application.applicationContext)
}
