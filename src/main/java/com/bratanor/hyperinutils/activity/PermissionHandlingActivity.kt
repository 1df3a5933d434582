/*
 * Runs code only after a set of runtime permissions is granted. It asks the system only for the
 * permissions still denied and may show an explanation dialog first. Each system request gets its
 * own code and is kept in pendingRequests until its result arrives, then the accepted or rejected
 * closure runs. When a denial looks permanent, a dialog can send the user to the settings page.
 * Such requests wait in deferredRequests, and onResume re-checks them and settles them exactly
 * once.
 */
package com.bratanor.hyperinutils.activity

import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.helpers.Closure
import com.bratanor.hyperinutils.helpers.DialogBuilder

abstract class PermissionHandlingActivity  : AppCompatActivity() {

    /**
     * Each request code is this counter after incrementing, so the first code issued is 101, then
     * 102, and so on.
     */
    private var requestCodeCounter = 100
    private val pendingRequests = mutableMapOf<Int, PermissionRequest>()
    /**
     * This list is public so PermissionActionClosure can queue a request before opening the
     * settings page.
     */
    val deferredRequests = mutableListOf<PermissionRequest>()

    /**
     * Returns the denied permissions together with a flag saying whether all were granted. An
     * empty input gives an empty list and true.
     */
    fun checkPermissionsGranted(permissions: List<String>): Pair<List<String>, Boolean> {
        var allGranted = true
        val rejectedPermissions = mutableListOf<String>()
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED) {
                rejectedPermissions.add(it)
                allGranted = false
            }
        }
        return Pair(rejectedPermissions, allGranted)
    }

    /**
     * Returns true if at least one permission would get a rationale; an empty array gives false.
     */
    private fun anyShouldShowRationale(permissions: Array<out String>): Boolean {
        var shouldShowRationaleForAny = false
        permissions.forEach {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, it)) {
                shouldShowRationaleForAny = true
            }
        }
        return shouldShowRationaleForAny
    }

    private fun launchPermissionRequest(permissions: List<String>, requestCode: Int, request: PermissionRequest, rationaleNotShown: Boolean) {
        request.rationaleNotShown = rationaleNotShown
        // The request is stored before asking the system so that onRequestPermissionsResult can
        // find it by code.
        pendingRequests[requestCode] = request
        ActivityCompat.requestPermissions(this, permissions.toTypedArray(), requestCode)
    }

    /**
     * The defaults describe an ordinary denial after the system dialog: not permanent, and the
     * user was asked.
     */
    data class RejectedPermissionsResult(val forever: Boolean = false, val userWasAsked : Boolean = true)

    class PermissionRequest(val permissions: List<String>,
                            val explanationText: String?,
                            val acceptedClosure: Closure<Void>?,
                            val rejectedClosure: Closure<RejectedPermissionsResult>?) {
        fun executeAccepted() {
            acceptedClosure?.execute(null)
        }

        fun notifyRejected(result: RejectedPermissionsResult) {
            rejectedClosure?.execute(result)
        }

        /**
         * Set when the request was launched with no rationale due. A later denial with still no
         * rationale is then read as a possible permanent denial.
         */
        var rationaleNotShown = false
    }
    /**
     * Codes not in pendingRequests were not issued here and go to the superclass. Every entry of
     * grantResults must be granted for the request to be accepted; an empty result (interrupted
     * request) counts as rejected.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val request = pendingRequests[requestCode]
        if (request != null) {
            pendingRequests.remove(requestCode)
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                request.executeAccepted()
            } else {
                // No permission would show a rationale after this denial, so the system may no
                // longer ask the user.
                if (!anyShouldShowRationale(permissions)) {
                    if (request.rationaleNotShown) {
                        // we have not shown rationale, meaning we probably think the user has denied forever.
                        if (request.explanationText != null) {
                            // The positive button queues the request and opens the settings page;
                            // the negative button reports it rejected as forever, with
                            // userWasAsked false.
                            DialogBuilder
                                    .with(this)
                                    .animate(true)
                                    .title(getString(R.string.generic_permissions_permanently_denied_request_dialog_title))
                                    .text(request.explanationText + " \n\n" + getString(R.string.generic_permissions_permanently_denied_request_dialog_subtext))
                                    .positiveButton(getString(R.string.generic_permissions_permanently_denied_request_dialog_go_to_settings_button))
                                    .positiveAction(PermissionActionClosure(0, this, request))
                                    .negativeText(getString(R.string.generic_permissions_permanently_denied_request_dialog_dismiss_button))
                                    .negativeAction(PermissionActionClosure(1, this, request))
                                    .build()
                        } else {
                            // Unclear how to proceed here, assume forever
                            request.notifyRejected(RejectedPermissionsResult(true, false))
                        }

                    } else {
                        // rationale would have been shown if not forever. asume forever.
                        request.notifyRejected(RejectedPermissionsResult(forever = true))
                    }
                } else {
                    // A rationale is now due, so the user declined this time but can be asked
                    // again.
                    request.notifyRejected(RejectedPermissionsResult())
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        // now check if there are permissions which were needed but the user had to go to settings to grant and has now done so
        deferredRequests.toList().forEach { request ->
            deferredRequests.remove(request)
            // see if this one is now accepted
            val permissionResult = checkPermissionsGranted(request.permissions)
            if (permissionResult.second) {
                request.executeAccepted()
            } else {
                request.notifyRejected(RejectedPermissionsResult())
            }
        }
    }

    /**
     * Convenience form that wraps a single permission in a list.
     */
    fun runWithRequiredPermission(permission: String, explanationText: String? = null, acceptedClosure: Closure<Void>?, rejectedClosure: Closure<RejectedPermissionsResult>?) {
        runWithRequiredPermissions(listOf(permission), explanationText, acceptedClosure, rejectedClosure)
    }

    fun runWithRequiredPermissions(permissions: List<String>, explanationText: String? = null, acceptedClosure: Closure<Void>?, rejectedClosure: Closure<RejectedPermissionsResult>?) {
        val request = PermissionRequest(permissions, explanationText, acceptedClosure, rejectedClosure)

        // Only the denied permissions are requested. For example, if CAMERA is granted and
        // LOCATION is not, only LOCATION goes to the system.
        val (rejectedPermissions, allGranted) = checkPermissionsGranted(permissions)
        if (allGranted) {
            // When everything is already granted, the accepted closure runs at once and no request
            // code is used.
            request.executeAccepted()
            return
        }

        val requestCode = requestCodeCounter + 1
        requestCodeCounter++

        val shouldShowRationaleForAny = anyShouldShowRationale(rejectedPermissions.toTypedArray())

        // possible cases: no rationale shown ever, error or citizen declined.
        // no rationale -> just ask for permission
        // if error state, request permissions,
        // if citizen has declined previously, show dialog first.


        if (shouldShowRationaleForAny) {
            // The explanation dialog comes first, and the system request is launched only when the
            // dialog is dismissed.
            if (request.explanationText != null) {
                DialogBuilder
                        .with(this)
                        .animate(true)
                        .text(request.explanationText)
                        .title(getString(R.string.generic_permissions_request_explanation_dialog_title))
                        .onDismiss(DialogInterface.OnDismissListener{
                            launchPermissionRequest(rejectedPermissions, requestCode, request, false)
                        })
                        .positiveButton(getString(R.string.common_ok))
                        .build()
            } else {
                // have been asked already but we don't have an explanation, just ask.
                launchPermissionRequest(rejectedPermissions, requestCode, request, false)
            }
        } else {
            // No rationale is due, as on a first request, so the system is asked directly and the
            // request is marked rationaleNotShown.
            launchPermissionRequest(rejectedPermissions, requestCode, request, true)
        }
    }
}
