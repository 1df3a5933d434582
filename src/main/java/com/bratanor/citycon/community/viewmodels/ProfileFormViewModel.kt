/*
 * Loads the user's loyalty documents into observable state and reports repository errors as
 * message ids wrapped in ArchitectureEvent through genericError. It also derives
 * profileDataCompleted from three consent flags (privacy policy, terms and conditions, age check),
 * which all start false. Each flag is a source of the profileDataCompleted mediator, with its own
 * ProfileDataCompletedObserver that recomputes the combined flag. When all three are true, the
 * observer also marks the user in communityUser as having accepted the terms of service. For that
 * reason communityUser must hold a user before the last flag turns true.
 */
package com.bratanor.citycon.community.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.user.interfaces.CommunityUserI
import com.bratanor.user.model.UserDocumentEntity
import com.bratanor.user.repositories.UserDocumentsRepository

class ProfileFormViewModel(application: Application) : CommunityFormViewModel(application) {

    private val repository: UserDocumentsRepository by lazy {
        UserDocumentsRepository.getInstance(application.applicationContext)
    }

    /**
     * Each lazy delegate runs a lambda from a private factory object once, on first access.
     * communityUser starts with no value, so the observer's non-null dereference fails if all
     * flags become true before a user is set.
     */
    val communityUser: MutableLiveData<CommunityUserI> by lazy(CommunityUserFactory.instance)
    val ageCheck: MutableLiveData<Boolean> by lazy(FlagLiveDataFactory.ageCheckFactory)
    val termsAndConditions: MutableLiveData<Boolean> by lazy(FlagLiveDataFactory.termsAndConditionsFactory)
    val privacyPolicy: MutableLiveData<Boolean> by lazy(FlagLiveDataFactory.privacyPolicyFactory)

    /**
     * Starts false and is only rewritten by ProfileDataCompletedObserver when one of its three
     * sources emits.
     */
    val profileDataCompleted: MediatorLiveData<Boolean> by lazy(ProfileDataCompletedFactory.instance)

    private val genericErrorData = MediatorLiveData<ArchitectureEvent<Int>>()

    val genericError: LiveData<ArchitectureEvent<Int>>
        get() = genericErrorData

    val loyaltyDocuments = MediatorLiveData<List<UserDocumentEntity>>()

    init {
        // The repository LiveData becomes a mediator source, and each list it emits is copied
        // unchanged into loyaltyDocuments. On an API error the callback publishes the error's
        // message id on genericErrorData. As with any MediatorLiveData, a source only delivers
        // while the mediator has active observers.
        loyaltyDocuments.addSource(repository.getLoyaltyDocuments { apiError ->
            genericErrorData.value = ArchitectureEvent(apiError.errorMessagesId)
        }) { userDocuments ->
            loyaltyDocuments.value = userDocuments
        }

        // The index tells the observer which flag arrives as the onChanged argument; it reads the
        // other two from the view model.
        profileDataCompleted.addSource(privacyPolicy, ProfileDataCompletedObserver(0, this))
        profileDataCompleted.addSource(termsAndConditions, ProfileDataCompletedObserver(1, this))
        profileDataCompleted.addSource(ageCheck, ProfileDataCompletedObserver(2, this))
    }

    // index tells which of privacy policy (0), terms and conditions (1) or age check (2) changed
    private class ProfileDataCompletedObserver(private val index: Int,
                                               private val viewModel: ProfileFormViewModel) : Observer<Boolean?> {

        override fun onChanged(value: Boolean?) {
            val profileDataCompleted = viewModel.profileDataCompleted

            val privacyPolicy: Boolean
            val termsAndConditions: Boolean
            val ageCheck: Boolean

            // Example: index 1 with value true, while privacyPolicy holds true and ageCheck holds
            // false, gives true, true, false, so the result is false.
            when (index) {
                0 -> {
                    privacyPolicy = value!!
                    termsAndConditions = viewModel.termsAndConditions.value!!
                    ageCheck = viewModel.ageCheck.value!!
                }
                1 -> {
                    privacyPolicy = viewModel.privacyPolicy.value!!
                    termsAndConditions = value!!
                    ageCheck = viewModel.ageCheck.value!!
                }
                2 -> {
                    privacyPolicy = viewModel.privacyPolicy.value!!
                    termsAndConditions = viewModel.termsAndConditions.value!!
                    ageCheck = value!!
                }
                else -> throw NullPointerException()
            }

            val isProfileDataCompleted = privacyPolicy && termsAndConditions && ageCheck

            // This only ever sets acceptance to true; clearing a flag later leaves
            // termsOfServiceAccepted unchanged.
            if (isProfileDataCompleted) {
                viewModel.communityUser.value!!.termsOfServiceAccepted = true
            }

            profileDataCompleted.value = isProfileDataCompleted
        }
    }

    private object CommunityUserFactory {
        val instance = { MutableLiveData<CommunityUserI>() }
    }

    private object ProfileDataCompletedFactory {
        /**
         * Each call of the lambda builds a new mediator preset to false, so the combined flag
         * reads false before any source emits.
         */
        val instance = {

            MediatorLiveData<Boolean>().apply {
                value = false
            }
        }
    }

    private object FlagLiveDataFactory {
        val ageCheckFactory = {
            MutableLiveData<Boolean>().apply {
                value = false
            }
        }

        val termsAndConditionsFactory = {
            MutableLiveData<Boolean>().apply {
                value = false
            }

        }

        val privacyPolicyFactory = {
            MutableLiveData<Boolean>().apply {
                value = false
            }
        }
    }

}
