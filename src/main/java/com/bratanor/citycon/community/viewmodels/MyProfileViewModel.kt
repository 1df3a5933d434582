/*
 * Exposes the signed-in user's profile for display, with the birth date and postal code as text
 * that never holds null. Both mediators start at "-" and follow communityUser through
 * ProfileFieldObserver: branch 0 formats the birth date with birthDateValidator, and branch 1
 * copies the postal code. syncUser asks the repository to refresh the user and turns failures into
 * one-shot error events.
 */
package com.bratanor.citycon.community.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.data.response.UserNotFoundError
import com.bratanor.hyperinutils.data.response.UserSessionExpiredError
import com.bratanor.hyperinutils.helpers.BirthDateValidator
import com.bratanor.hyperinutils.models.ShoppingCenter
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserRepository

class MyProfileViewModel(
    shoppingCenter: ShoppingCenter,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Resolved on first access through UserRepositoryFactory; the init block forces this when it
     * reads communityUser.
     */
    private val userRepository: UserRepository by lazy(UserRepositoryFactory(application))

    val communityUser: LiveData<User> by lazy { userRepository.user }
    private val _genericError: MutableLiveData<ArchitectureEvent<Int>> = MediatorLiveData()
    val genericError: LiveData<ArchitectureEvent<Int>>
        get() = _genericError
    private val _expiredUserError: MutableLiveData<ArchitectureEvent<Boolean>> = MediatorLiveData()
    val expiredUserError: LiveData<ArchitectureEvent<Boolean>>
        get() = _expiredUserError
    private val _deletedUserError: MutableLiveData<ArchitectureEvent<Boolean>> = MediatorLiveData()
    val deletedUserError: LiveData<ArchitectureEvent<Boolean>>
        get() = _deletedUserError

    internal val birthDateValidator: BirthDateValidator

    val birthDate: MediatorLiveData<String> by lazy(DefaultTextFactory.birthDateInstance)
    val postalCode: MediatorLiveData<String> by lazy(DefaultTextFactory.postalCodeInstance)

    init {
        // Must be assigned before the observers are attached, since branch 0 reads it whenever the
        // user changes; the age limit and date format come from the shopping center's options.
        birthDateValidator = BirthDateValidator(
            shoppingCenter.options.ageLimit,
            shoppingCenter.options.dateOfBirthFormatter,
            application
        )
        birthDate.addSource(communityUser, ProfileFieldObserver(0, this))
        postalCode.addSource(communityUser, ProfileFieldObserver(1, this))
    }

    fun getUser(listener: (User) -> Unit) = userRepository.getUser(listener)

    fun syncUser() {
        // Same mapping as MyMembershipViewModel.handleApiErrorEntity: an expired session or a
        // deleted user becomes a Boolean event, and anything else posts its message resource id.
        userRepository.syncUser(fun(apiErrorEntity: ApiErrorEntity) {
            when (apiErrorEntity) {
                is UserSessionExpiredError -> _expiredUserError.value = ArchitectureEvent(true)
                is UserNotFoundError -> _deletedUserError.value = ArchitectureEvent(true)
                else -> _genericError.value = ArchitectureEvent(apiErrorEntity.errorMessagesId)
            }
        })
    }

}
