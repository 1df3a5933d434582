/*
 * Backs re-approval of loyalty documents the user has not yet accepted. It loads those documents
 * and keeps one Boolean LiveData per switch, then derives allValid from the switches.
 * TermsObserver instances link the flags: needAgeCheck and hasAgeCheckItem feed ageCheckVisible,
 * and ageCheckVisible feeds allValid together with the three accept switches.
 * sendDocumentsApprovalStatus reports the loaded document ids and sets reApprovalSucceed on
 * success. Failures in loading or sending become genericError events that carry a message id.
 */
package com.bratanor.user.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.user.helper.LoyaltyErrorHandler
import com.bratanor.user.model.UserDocumentEntity
import com.bratanor.user.viewmodels.TermsObserver.Companion.ageCheckIndex
import com.bratanor.user.viewmodels.TermsObserver.Companion.ageCheckVisibleIndex
import com.bratanor.user.viewmodels.TermsObserver.Companion.hasAgeCheckItemIndex
import com.bratanor.user.viewmodels.TermsObserver.Companion.needAgeCheckIndex
import com.bratanor.user.viewmodels.TermsObserver.Companion.privacyPolicyIndex
import com.bratanor.user.viewmodels.TermsObserver.Companion.termsAndConditionsIndex

class ReApprovalTermsOfServiceViewModel(application: Application) : AndroidViewModel(application) {
    private val documentsRepository by lazy(UserDocumentsRepositoryFactory(application))
    private val userRepository by lazy(UserRepositoryFactory(application))
    private val commonUserProxy by lazy(CommonUserProxyFactory(application))
    /**
     * This is filled only from the repository source, and sendDocumentsApprovalStatus needs it to
     * hold a value first.
     */
    val loyaltyDocuments = MediatorLiveData<List<UserDocumentEntity>>()
    private val genericErrorEvent = MediatorLiveData<ArchitectureEvent<Int>>()
    /**
     * This is a read-only view of genericErrorEvent, so only this class can post errors.
     */
    val genericError: LiveData<ArchitectureEvent<Int>>
        get() = genericErrorEvent
    val reApprovalSucceed by lazy(InitialValueFactory.reApprovalSucceedFactory)
    val ageCheck by lazy(InitialValueFactory.ageCheckFactory)
    val termsAndConditions by lazy(InitialValueFactory.termsAndConditionsFactory)
    val privacyPolicy by lazy(InitialValueFactory.privacyPolicyFactory)
    val privacyPolicyVisible by lazy(InitialValueFactory.privacyPolicyVisibleFactory)
    /**
     * Unlike the other flags, this is a mediator because its value is computed from needAgeCheck
     * and hasAgeCheckItem rather than set directly.
     */
    val ageCheckVisible by lazy(MediatorLiveDataFactory)
    val needAgeCheck by lazy(InitialValueFactory.needAgeCheckFactory)
    internal val hasAgeCheckItem by lazy(InitialValueFactory.hasAgeCheckItemFactory)
    /**
     * This holds no value until a source emits, and then it holds whatever validateTerms returns
     * for the current switches.
     */
    val allValid = MediatorLiveData<Boolean>()

    init {
        // The repository hands back a LiveData of documents, which is attached as a source so that
        // each emission updates the list and the privacy flags.
        documentsRepository.getUnapprovedLoyaltyDocuments({ documents ->
            loyaltyDocuments.addSource(documents) {
                loyaltyDocuments.value = it
                // the second switch shows for a second document (as on the permissions screen),
                // and counts once turned on there; with one, the first is all there is to accept
                privacyPolicy.value = it.size < 2 || privacyPolicyVisible.value == true && privacyPolicy.value == true
                // This is set after privacyPolicy, so the line above reads the old visibility.
                // With two documents arriving first, visibility is still false, so privacyPolicy
                // becomes false until the user turns it on.
                privacyPolicyVisible.value = it.size == 2
            }
        }, { e -> genericErrorEvent.value = ArchitectureEvent(e.errorMessagesId) })

        // Every value TermsObserver reads with !! is preset by InitialValueFactory or
        // MediatorLiveDataFactory, so these observers may fire in any order.
        ageCheckVisible.addSource(needAgeCheck, TermsObserver(needAgeCheckIndex, this))
        ageCheckVisible.addSource(hasAgeCheckItem, TermsObserver(hasAgeCheckItemIndex, this))
        // allValid is recomputed whenever any of the three accept switches or ageCheckVisible
        // changes.
        allValid.addSource(privacyPolicy, TermsObserver(privacyPolicyIndex, this))
        allValid.addSource(termsAndConditions, TermsObserver(termsAndConditionsIndex, this))
        allValid.addSource(ageCheck, TermsObserver(ageCheckIndex, this))
        allValid.addSource(ageCheckVisible, TermsObserver(ageCheckVisibleIndex, this))

    }

    // The age check only counts while it is shown.
    internal fun validateTerms(privacyPolicyAccepted: Boolean, termsAccepted: Boolean, ageConfirmed: Boolean,
                               ageCheckShown: Boolean) =
            if (ageCheckShown) privacyPolicyAccepted && termsAccepted && ageConfirmed
            else privacyPolicyAccepted && termsAccepted

    /**
     * Asks the common-user proxy to remove the user, passing the application and null as its
     * second argument.
     */
    fun removeUser() {
        commonUserProxy.removeUser(getApplication(), null)
    }

    /**
     * The !! throws if no documents have arrived yet. On success, it calls
     * LoyaltyErrorHandler.termsApproved with the user repository's request code map and then sets
     * reApprovalSucceed to true.
     */
    fun sendDocumentsApprovalStatus() {
        documentsRepository.sendDocumentsApprovalStatus(loyaltyDocuments
                .value!!.map { document -> document.id },
                { LoyaltyErrorHandler.termsApproved(userRepository.requestCodeMap);reApprovalSucceed.value = true },
                { e -> genericErrorEvent.value = ArchitectureEvent(e.errorMessagesId) })
    }
}
