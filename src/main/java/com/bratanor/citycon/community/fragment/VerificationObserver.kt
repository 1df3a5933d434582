/*
 * Turns Boolean verification events from RegisterVerificationFragment's view model into UI
 * reactions, acting as the function that EventObserver wraps. Mode 0 handles code checks: false
 * shows a failure dialog, and true opens MarketingPermissionsActivity with a slide transition.
 * Mode 1 handles request sending: true closes the keyboard over the PIN field, and false shows a
 * too-many-requests dialog. Input that is not a Boolean throws ClassCastException.
 */
package com.bratanor.citycon.community.fragment

import android.content.Intent
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.activity.MarketingPermissionsActivity
import com.bratanor.hyperinutils.helpers.DialogBuilder
import com.percolate.caffeine.ViewUtils

class VerificationObserver(private val mode: Int, private val fragment: RegisterVerificationFragment) :
    Function1<Any, Unit> {

    override fun invoke(input: Any) {
        when (mode) {
            0 -> {
                val isValid = input as Boolean

                if (!isValid) {
                    DialogBuilder.with(fragment.context)
                        .title(fragment.verificationFailedTitle)
                        .text(fragment.verificationFailedText)
                        .positiveButton(fragment.ok)
                        .build()
                } else {
                    if (isValid) {
                        fragment.startActivity(
                            Intent(
                                fragment.activity,
                                MarketingPermissionsActivity::class.java
                            )
                        )
                        // The transition is set right after startActivity so that it applies to
                        // this launch.
                        fragment.activity?.overridePendingTransition(
                            R.anim.activity_slide_in_right,
                            R.anim.activity_slide_out_left
                        )
                    }
                }
            }
            1 -> {
                val isValid = input as Boolean
                if (isValid) {
                    ViewUtils.closeKeyboard(fragment.activity, fragment.pinEdit)
                } else if (!isValid) {
                    DialogBuilder.with(fragment.context)
                        .text(fragment.tooManyRequestsError)
                        .positiveButton(fragment.ok)
                        .build()
                }
            }
            else -> {
                // Any mode other than 0 or 1 throws NullPointerException.
                throw NullPointerException()
            }
        }
    }
}
