/*
 * Builds a new MutableLiveData<Boolean> that already holds its starting value each time it is
 * invoked. The companion holds one preset factory per flag, and the view model passes these to
 * lazy, so each flag is created on first access.
 */
package com.bratanor.user.viewmodels

import androidx.lifecycle.MutableLiveData

/**
 * The constructor is private, so only the seven companion instances exist, and index picks the
 * starting value.
 */
internal class InitialValueFactory private constructor(private val index: Int) : () -> MutableLiveData<Boolean> {
    companion object {
        /**
         * These indexes belong to this class alone; TermsObserver reuses some of the same names
         * with other numbers, such as ageCheckIndex 4 there.
         */
        private const val ageCheckIndex = 0
        private const val hasAgeCheckItemIndex = 1
        private const val needAgeCheckIndex = 2
        private const val privacyPolicyIndex = 3
        private const val privacyPolicyVisibleIndex = 4
        private const val reApprovalSucceedIndex = 5
        private const val termsAndConditionsIndex = 6

        internal val reApprovalSucceedFactory = InitialValueFactory(reApprovalSucceedIndex)
        internal val ageCheckFactory = InitialValueFactory(ageCheckIndex)
        internal val termsAndConditionsFactory = InitialValueFactory(termsAndConditionsIndex)
        internal val privacyPolicyFactory = InitialValueFactory(privacyPolicyIndex)
        internal val privacyPolicyVisibleFactory = InitialValueFactory(privacyPolicyVisibleIndex)
        internal val needAgeCheckFactory = InitialValueFactory(needAgeCheckIndex)
        internal val hasAgeCheckItemFactory = InitialValueFactory(hasAgeCheckItemIndex)
    }

    override fun invoke() = MutableLiveData<Boolean>().apply {
        value = when (index) {
            // Only needAgeCheck starts true and every other known index starts false, so
            // ageCheckFactory() yields a holder whose value is false.
            needAgeCheckIndex -> true
            reApprovalSucceedIndex, privacyPolicyVisibleIndex, ageCheckIndex, privacyPolicyIndex, hasAgeCheckItemIndex, termsAndConditionsIndex -> false
            else -> throw NullPointerException()
        }
    }
}
