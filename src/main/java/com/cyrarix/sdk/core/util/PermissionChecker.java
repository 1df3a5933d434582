package com.cyrarix.sdk.core.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * True when at least one of the permissions is granted.
 */
public final class PermissionChecker {
    public static boolean check(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
