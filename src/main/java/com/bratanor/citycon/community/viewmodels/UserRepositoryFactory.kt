/*
 * Returns UserRepository.getInstance for the application's context; as a lazy initializer it runs
 * at most once per delegated property.
 */
package com.bratanor.citycon.community.viewmodels

import android.app.Application

import com.bratanor.user.repositories.UserRepository

class UserRepositoryFactory(private val application: Application) :
        () -> UserRepository {

    override operator fun invoke(): UserRepository {
        return UserRepository.getInstance(application.applicationContext)
    }

}
