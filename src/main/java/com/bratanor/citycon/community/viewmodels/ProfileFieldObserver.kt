/*
 * Maps each User emission to a display string for one MyProfileViewModel field, chosen by branch:
 * 0 fills birthDate, 1 fills postalCode, and any other value throws.
 */
package com.bratanor.citycon.community.viewmodels

import androidx.lifecycle.Observer

import com.bratanor.user.model.User

class ProfileFieldObserver(
    private val branch: Int,
    private val model: MyProfileViewModel
) : Observer<User?> {

    /**
     * Called when the data is changed.
     * @param t The new data
     */
    override fun onChanged(t: User?) {

        val defaultValue = "-"

        when (branch) {

            0 -> {
                if (t != null) {
                    val displayBirthDate =
                        model.birthDateValidator.getDisplayFormattedBirthDate(t.dateOfBirth)
                    // A date the validator returns as null or empty shows "-", as does a null
                    // user.
                    if (displayBirthDate.isNullOrEmpty()) {
                        model.birthDate.value = defaultValue
                    } else {
                        model.birthDate.value = displayBirthDate
                    }
                } else {
                    model.birthDate.value = defaultValue
                }
            }

            1 -> {
                // For example, a user whose postalCode is "" or null, or no user at all, shows
                // "-".
                if (t != null && !t.postalCode.isNullOrEmpty()) {
                    model.postalCode.value = t.postalCode
                } else {
                    model.postalCode.value = defaultValue
                }
            }

            else -> throw NullPointerException()

        }

    }

}
