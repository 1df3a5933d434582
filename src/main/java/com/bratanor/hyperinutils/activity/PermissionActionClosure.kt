/*
 * Acts on a button of the permanently-denied permission dialog. One kind sends the user to this
 * app's system settings page, the other reports the request as rejected, and any other kind does
 * nothing.
 */
package com.bratanor.hyperinutils.activity

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.bratanor.hyperinutils.helpers.Closure

// kind 0: open the app settings, kind 1: dialog dismissed
class PermissionActionClosure(private val kind : Int, private val activity : PermissionHandlingActivity,
                              private val request: PermissionHandlingActivity.PermissionRequest) : Closure<Void> {
    override fun execute(value: Void?) {
        when(kind) {
            0 -> {
                // The request is queued before leaving the app, so
                // PermissionHandlingActivity.onResume re-checks it when the user returns.
                activity.deferredRequests.add(request)
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.packageName, null))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }
            1 -> {
                // The user was not re-asked by the system, so userWasAsked is false.
                request.notifyRejected(PermissionHandlingActivity.RejectedPermissionsResult(true, false))
            }
        }
    }
}
