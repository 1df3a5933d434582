/*
 * Exposes a user's SMS and email marketing consent to a screen as LiveData, and writes changes
 * back through the user repository. Each switch value starts at false and then follows every
 * emission of the stored user. Each date string is mapped from the user's stored date. Each date's
 * visibility is recomputed whenever its switch changes. onSaveClicked compares the switches with
 * the loaded user and sends only the changed fields; a success merges the result into the loaded
 * user and saves it, while a failure posts a one-shot error event.
 */
package com.bratanor.citycon.community.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

class MarketingPermissionsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Resolved on first use; userLazy reads from the same repository, so every caller of user gets
     * one shared LiveData instance.
     */
    private val repositoryLazy = lazy { UserRepository.getInstance(application.applicationContext) }

    private val userLazy = lazy { repositoryLazy.value.user }
    val user: LiveData<User>
        get() {
            return userLazy.value
        }
    private val dateFormatPattern = "dd.MM.yyyy"

    val smsSendingAcceptedLiveData = MediatorLiveData<Boolean>()
    val emailSendingAcceptedLiveData = MediatorLiveData<Boolean>()

    /**
     * Reformats the stored yyyy-MM-dd date into dateFormatPattern, e.g. "2021-03-05" becomes
     * "05.03.2021". Any value that fails to parse yields an empty string instead of an exception.
     */
    val smsSendingAcceptedDateLiveData = Transformations.map(user) {
        try {
            val local = LocalDate.parse(
                it.smsSendingAcceptedDate,
                DateTimeFormat.forPattern("yyyy-MM-dd")
            ).toString(dateFormatPattern)
            local
        } catch (e: Exception) {
            ""
        }

    }

    val emailSendingAcceptedDateLiveData = Transformations.map(user) {
        try {
            val local = LocalDate.parse(
                it.emailSendingAcceptedDate,
                DateTimeFormat.forPattern("yyyy-MM-dd")
            ).toString(dateFormatPattern)
            local
        } catch (e: Exception) {
            ""
        }

    }

    val smsSendingAcceptedDateVisibleLiveData = MediatorLiveData<Boolean>()
    val emailSendingAcceptedDateVisibleLiveData = MediatorLiveData<Boolean>()

    /**
     * The MediatorLiveData fields are declared above this block, so they already exist when
     * sources are attached here.
     */
    init {
        smsSendingAcceptedLiveData.value = false
        smsSendingAcceptedLiveData.addSource(user) {

            smsSendingAcceptedLiveData.value = it.smsSendingAccepted
        }

        emailSendingAcceptedLiveData.value = false
        emailSendingAcceptedLiveData.addSource(user) {
            emailSendingAcceptedLiveData.value = it.emailSendingAccepted
        }

        // The date is shown only while the switch is on and the stored user already accepted with a date
        smsSendingAcceptedDateVisibleLiveData.value = false
        // Reruns on every switch change, whether it comes from a user emission or from the screen.
        // For example, a stored user who accepted with a date shows the date while the switch is
        // on and hides it when the switch is turned off. If the stored user has not accepted,
        // turning the switch on keeps the date hidden.
        smsSendingAcceptedDateVisibleLiveData.addSource(smsSendingAcceptedLiveData) {
            val acceptedDate = user.value?.smsSendingAcceptedDate
            val acceptedBoolean = user.value?.smsSendingAccepted
            smsSendingAcceptedDateVisibleLiveData.value =
                it && acceptedDate != null && acceptedBoolean == true
        }

        emailSendingAcceptedDateVisibleLiveData.value = false
        emailSendingAcceptedDateVisibleLiveData.addSource(emailSendingAcceptedLiveData) {
            val acceptedDate = user.value?.emailSendingAcceptedDate
            val acceptedBoolean = user.value?.emailSendingAccepted
            emailSendingAcceptedDateVisibleLiveData.value =
                it && acceptedDate != null && acceptedBoolean == true
        }

    }

    private val genericErrorLiveData = MediatorLiveData<ArchitectureEvent<Int>>()

    val genericError: LiveData<ArchitectureEvent<Int>>
        get() {
            return genericErrorLiveData
        }

    val smsSendingAccepted: MediatorLiveData<Boolean>
        get() {
            return smsSendingAcceptedLiveData
        }
    val smsSendingAcceptedDate: LiveData<String>
        get() {
            return smsSendingAcceptedDateLiveData
        }
    val smsSendingAcceptedDateVisible: MediatorLiveData<Boolean>
        get() {
            return smsSendingAcceptedDateVisibleLiveData
        }

    val emailSendingAccepted: MediatorLiveData<Boolean>
        get() {
            return emailSendingAcceptedLiveData
        }

    val emailSendingAcceptedDate: LiveData<String>
        get() {
            return emailSendingAcceptedDateLiveData
        }

    val emailSendingAcceptedDateVisible: MediatorLiveData<Boolean>
        get() {
            return emailSendingAcceptedDateVisibleLiveData
        }

    fun onSaveClicked() {
        // Saving does nothing until the user has loaded.
        val userValue = user.value ?: return

        // Builds a partial update that carries the identifiers plus only the consent fields that
        // differ from the loaded user.
        val data = User().apply {
            communityId = userValue.communityId
            userToken = userValue.userToken
        }

        var hasChanges = false

        // A null switch value never equals the stored flag, so it counts as a change and is sent
        // as false.
        if (smsSendingAcceptedLiveData.value != userValue.smsSendingAccepted) {
            data.smsSendingAccepted = smsSendingAcceptedLiveData.value ?: false
            hasChanges = true
        }

        if (emailSendingAcceptedLiveData.value != userValue.emailSendingAccepted) {
            data.emailSendingAccepted = emailSendingAcceptedLiveData.value ?: false
            hasChanges = true
        }

        // No request is made when neither switch differs from the loaded user.
        if (hasChanges) {
            GlobalScope.launch {
                // On success, the response is merged into the loaded user object and then saved.
                // On failure, the error's message id is wrapped in an event so it is handled once.
                repositoryLazy.value.editUser(
                    data,
                    listener = {
                        userValue.update(it)
                        repositoryLazy.value.save(userValue)
                    },
                    errorHandling = { error ->
                        genericErrorLiveData.value = ArchitectureEvent(error.errorMessagesId)
                    }
                )
            }
        }
    }
}
