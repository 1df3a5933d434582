/*
 * Starts the terms re-approval screen when documents are unapproved, and runs the waiting action
 * after approval.
 */
package com.bratanor.user.helper

import android.app.Activity
import android.content.Intent

import com.bratanor.hyperinutils.data.constants.TERMS_NOT_APPROVED_REQUEST_CODE
import com.bratanor.user.activity.ReApprovalTermsOfServiceActivity

object LoyaltyErrorHandler {

    fun onUserDocumentNotApproval(activity: Activity) {
        activity.startActivity(Intent(activity, ReApprovalTermsOfServiceActivity::class.java))
    }

    fun termsApproved(requestCodeMap: MutableMap<Int, () -> Unit>) {
        // TERMS_NOT_APPROVED_REQUEST_CODE: request code of the action waiting for approved terms
        val restartAction = requestCodeMap[TERMS_NOT_APPROVED_REQUEST_CODE]
        // The action is read first, then all pending entries are dropped, so only that one action
        // runs.
        requestCodeMap.clear()
        restartAction?.invoke()
    }

}
