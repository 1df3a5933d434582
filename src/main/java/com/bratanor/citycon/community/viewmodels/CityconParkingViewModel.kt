/*
 * Exposes the user held by the UserRepository singleton as LiveData, fetching the repository on
 * first access to communityUser.
 */
package com.bratanor.citycon.community.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserRepository

class CityconParkingViewModel(application: Application) : AndroidViewModel(application) {
    private val userRepository: UserRepository by lazy {
        UserRepository.getInstance(application.applicationContext)
    }
        val communityUser: LiveData<User> by lazy { userRepository.user }
}
