/*
 * Supplies the UserRepository to a lazy delegate through getInstance with the application context.
 */
package com.bratanor.user.viewmodels

import android.app.Application
import com.bratanor.user.repositories.UserRepository

internal class UserRepositoryFactory(private val application: Application) : () -> UserRepository {
    override fun invoke() = UserRepository.getInstance(application.applicationContext)
}
