/*
 * Checks a list of runtime permissions against the context and logs each one not granted at debug
 * level. It returns true only when none is missing, so an empty list gives true.
 */
package com.bratanor.hyperinutils.helpers

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

import androidx.core.content.ContextCompat

object PermissionsHelper {

    fun arePermissionsGranted(context: Context, permissions: List<String>): Boolean {

        val permissionsFailed = permissions
            .filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }

        val allGranted = permissionsFailed.isEmpty()
        if (!allGranted) {
            for (permission in permissionsFailed) {
                Log.d("PermissionsChecker", "Permission $permission not granted")
            }
        }
        return allGranted
    }
}
