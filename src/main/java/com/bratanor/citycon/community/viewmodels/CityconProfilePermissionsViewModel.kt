/*
 * Backs a profile permissions screen that shows the user's SMS and email consent toggles, their
 * acceptance dates, the terms-of-service date and loyalty documents. The stored user from
 * UserRepository feeds mediators: the toggles mirror the stored flags, date visibility follows the
 * toggles, and the save button turns on while either toggle differs from the stored user.
 * onSaveClicked sends only the changed flags, then merges the reply into the cached user and saves
 * it. Errors from loading documents and from editing reach the screen through genericError as
 * one-shot events.
 */
package com.bratanor.citycon.community.viewmodels

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.user.model.User
import com.bratanor.user.model.UserDocumentEntity
import com.bratanor.user.repositories.UserDocumentsRepository
import com.bratanor.user.repositories.UserRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

@SuppressLint("StaticFieldLeak")
class CityconProfilePermissionsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Lazy, so the repository is first created when init registers the loyalty-documents source.
     */
    private val documentsRepository: UserDocumentsRepository by lazy {
        UserDocumentsRepository.getInstance(application.applicationContext)
    }
    private val context: Context = getApplication<Application>().applicationContext

    private val userRepository: UserRepository = UserRepository.getInstance(context.applicationContext)

    private val dateFormatPattern = "dd.MM.yyyy"

    private val userLiveData: LiveData<User> = userRepository.user

    val smsSendingAccepted = MediatorLiveData<Boolean>()

    val emailSendingAccepted = MediatorLiveData<Boolean>()

    val smsSendingAcceptedDateVisible = MediatorLiveData<Boolean>()

    val emailSendingAcceptedDateVisible = MediatorLiveData<Boolean>()

    val saveBtnEnabled = MediatorLiveData<Boolean>()

    val saveNeeded = MutableLiveData<Boolean>()

    /**
     * Stays false until the loyalty documents arrive.
     */
    val privacyPolicyVisible by lazy { MutableLiveData<Boolean>().apply { value = false } }

    private val _genericError = MediatorLiveData<ArchitectureEvent<Int>>()

    val genericError: LiveData<ArchitectureEvent<Int>>
        get() = _genericError

    val loyaltyDocuments = MediatorLiveData<List<UserDocumentEntity>>()

    /**
     * Turns a stored "2021-04-09" into "09.04.2021"; any exception while parsing gives an empty
     * string.
     */
    private val _smsSendingAcceptedDate = Transformations.map(userLiveData) {
        try {
            LocalDate.parse(it?.smsSendingAcceptedDate, DateTimeFormat.forPattern("yyyy-MM-dd")).toString(dateFormatPattern)
        } catch (e: Exception) {
            ""
        }
    }

    val smsSendingAcceptedDate: LiveData<String>
        get() = _smsSendingAcceptedDate

    private val _emailSendingAcceptedDate = Transformations.map(userLiveData) {
        try {
            LocalDate.parse(it?.emailSendingAcceptedDate, DateTimeFormat.forPattern("yyyy-MM-dd")).toString(dateFormatPattern)
        } catch (e: Exception) {
            ""
        }
    }

    val emailSendingAcceptedDate: LiveData<String>
        get() = _emailSendingAcceptedDate

    /**
     * Parses a full timestamp with offset, such as "2021-04-09T13:45:00.000+0300", and shows only
     * its date, "09.04.2021"; any exception gives an empty string.
     */
    private val _termsOfServiceAcceptedDate = Transformations.map(userLiveData) {
        try {
            LocalDateTime.parse(it?.termsOfServiceAcceptedDate,
                    DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")).toString(dateFormatPattern)
        } catch (e: Exception) {
            ""
        }
    }

    val termsOfServiceAcceptedDate: LiveData<String>
        get() = _termsOfServiceAcceptedDate

    /**
     * Each mediator starts at false so the screen has a value before the user loads.
     */
    init {
        smsSendingAccepted.value = false
        smsSendingAccepted.addSource(userLiveData) {
            smsSendingAccepted.value = it?.smsSendingAccepted
        }

        emailSendingAccepted.value = false
        emailSendingAccepted.addSource(userLiveData) { emailSendingAccepted.value = it?.emailSendingAccepted }

        smsSendingAcceptedDateVisible.value = false
        // Shown only when the toggle is on and the stored user already has a date and an accepted
        // flag, so switching the toggle on locally shows no date until it is saved.
        smsSendingAcceptedDateVisible.addSource(smsSendingAccepted) {
            smsSendingAcceptedDateVisible.value = it == true && userLiveData.value?.smsSendingAcceptedDate != null && userLiveData.value?.smsSendingAccepted
                    ?: false
        }

        emailSendingAcceptedDateVisible.value = false
        emailSendingAcceptedDateVisible.addSource(emailSendingAccepted) {
            emailSendingAcceptedDateVisible.value = it == true && userLiveData.value?.emailSendingAcceptedDate != null && userLiveData.value?.emailSendingAccepted
                    ?: false
        }

        // Both toggles are sources so that a change to either one compares both against the stored
        // user. With stored sms=true and email=false, switching email on enables the button, and
        // switching it back disables it.
        saveBtnEnabled.value = false
        saveBtnEnabled.addSource(emailSendingAccepted) {
            saveBtnEnabled.value = it != userLiveData.value?.emailSendingAccepted
                    || smsSendingAccepted.value != userLiveData.value?.smsSendingAccepted
        }
        saveBtnEnabled.addSource(smsSendingAccepted) {
            saveBtnEnabled.value = it != userLiveData.value?.smsSendingAccepted
                    || emailSendingAccepted.value != userLiveData.value?.emailSendingAccepted
        }

        // The error callback turns a failed load into a generic error event.
        loyaltyDocuments.addSource(documentsRepository.getLoyaltyDocuments({
            _genericError.value = ArchitectureEvent(it.errorMessagesId)
        })) { result ->
            loyaltyDocuments.value = result
            // The privacy policy is shown only when exactly two documents come back.
            privacyPolicyVisible.value = result.size == 2
        }
    }

    fun onSaveClicked() {
        val currentUser = userLiveData.value
        if (currentUser != null) {
            // Only the identity fields are copied, so the edit request carries just the flags set
            // below.
            val userToEdit = User().apply {
                communityId = currentUser.communityId
                userToken = currentUser.userToken
            }

            // Reset on each click and set to true only if at least one flag differs from the
            // stored user.
            saveNeeded.value = false

            if (smsSendingAccepted.value != currentUser.smsSendingAccepted) {
                // A null toggle value is sent as false.
                userToEdit.smsSendingAccepted = smsSendingAccepted.value ?: false
                saveNeeded.value = true
            }

            if (emailSendingAccepted.value != currentUser.emailSendingAccepted) {
                userToEdit.emailSendingAccepted = emailSendingAccepted.value ?: false
                saveNeeded.value = true
            }

            if (saveNeeded.value == true) {
                GlobalScope.launch {
                    userRepository.editUser(userToEdit, {
                        // On success, the reply is merged into the cached user, which is then
                        // saved through the repository.
                        currentUser.update(it)
                        userRepository.save(currentUser)
                    }, {
                        // On failure, the error's message id is posted as a one-shot event.
                        _genericError.value = ArchitectureEvent(it.errorMessagesId)
                    })
                }
            }
        }
    }
}
