/*
 * Decides where to go on launch. If the stored verification-sent date is in the same hour as now,
 * the membership screen opens marked as pending confirmation and this activity finishes. Otherwise
 * the signup fragment goes into the content frame.
 */
package com.bratanor.citycon.community.activity

import android.content.Intent
import android.os.Bundle
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.fragment.BecomeOneOfUsFragment
import com.bratanor.hyperinutils.helpers.DateHelper
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import java.util.Date

class BecomeOneOfUsActivity : BratanorActivity() {

    /**
     * Initialise View
     */
    override fun initSetContentView() {
        setContentView(R.layout.become_one_of_us_activity_layout)
    }

    /**
     * Opens the membership screen when a verification was sent within the last hour,
     * otherwise shows the content fragment. Initialises the toolbar in both cases.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Date(1) is one millisecond after the epoch, so with no stored date the hour difference
        // is large and the signup fragment is shown.
        val verificationSentDate: Date =
            mAppPreferences.getDate(AppPreferences.Keys.VERIFICATION_SENT_DATE, Date(1))
        val diffHours = DateHelper.differenceInHours(verificationSentDate, Date())

        if (diffHours == 0) {
            val intent = Intent(this, MyMembership::class.java)
            // The receiving screen must read the flag under this same
            // REGISTRATION_CONFIRMATION_PENDING key.
            intent.putExtra(REGISTRATION_CONFIRMATION_PENDING, true)
            startActivity(intent)
            finish()
        } else {
            mFragmentManager.beginTransaction()
                .replace(R.id.content_frame, BecomeOneOfUsFragment()).commit()
        }
        initOverlayToolbar()
    }

    companion object {
        const val REGISTRATION_CONFIRMATION_PENDING = "Registration Confirmation Pending"
    }
}
