/*
 * Callback pair for the outcome of one permission request, identified by its request code.
 */
package com.cyrarix.sdk.permission.dispatch;

public interface PermissionListener {

    void onPermissionGranted(PermissionResult result);

    void onPermissionDenied(int requestCode);

}
