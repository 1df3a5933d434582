/*
 * Recomputes the view model's derived flags when one of the source LiveData it observes changes,
 * with index naming that source. The new value arrives as o and stands in for that source's field,
 * while every other input is read from the model with !!. The first two indexes update
 * ageCheckVisible, and the other four update allValid through validateTerms.
 */
package com.bratanor.user.viewmodels

import androidx.lifecycle.Observer

internal class TermsObserver(private val index: Int, private val model: ReApprovalTermsOfServiceViewModel) : Observer<Any?> {
    companion object {
        internal const val needAgeCheckIndex = 0
        internal const val hasAgeCheckItemIndex = 1
        internal const val privacyPolicyIndex = 2
        internal const val termsAndConditionsIndex = 3
        internal const val ageCheckIndex = 4
        internal const val ageCheckVisibleIndex = 5
    }

    override fun onChanged(o: Any?) {
        when (index) {
            // Here o is used rather than the field, so the value just emitted counts. With
            // needAgeCheck true, o true shows the age check and o false hides it.
            hasAgeCheckItemIndex -> model.ageCheckVisible.value = model.needAgeCheck.value!! && o as Boolean
            needAgeCheckIndex -> model.ageCheckVisible.value = o as Boolean && model.hasAgeCheckItem.value!!
            // For the privacy switch, o is the accepted state. Accepted terms and an age check
            // that is hidden make allValid true even if ageCheck is false.
            privacyPolicyIndex -> model.allValid.value = model.validateTerms(o as Boolean,
                    model.termsAndConditions.value!!,
                    model.ageCheck.value!!,
                    model.ageCheckVisible.value!!)
            termsAndConditionsIndex -> model.allValid.value = model.validateTerms(model.privacyPolicy.value!!,
                    o as Boolean,
                    model.ageCheck.value!!,
                    model.ageCheckVisible.value!!)
            ageCheckIndex -> model.allValid.value = model.validateTerms(model.privacyPolicy.value!!,
                    model.termsAndConditions.value!!,
                    o as Boolean,
                    model.ageCheckVisible.value!!)
            // When o is false, the age check is ignored, so privacy and terms alone decide
            // allValid.
            ageCheckVisibleIndex -> model.allValid.value = model.validateTerms(model.privacyPolicy.value!!,
                    model.termsAndConditions.value!!,
                    model.ageCheck.value!!,
                    o as Boolean)
            else -> throw NullPointerException()
        }
    }
}
