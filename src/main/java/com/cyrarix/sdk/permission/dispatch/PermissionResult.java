/*
 * Keeps only the request code; the permission names passed to the constructor are not stored.
 */
package com.cyrarix.sdk.permission.dispatch;

public class PermissionResult {
    public final int requestCode;
    public PermissionResult(String[] permissions, int requestCode) {
        this.requestCode = requestCode;
    }
}
