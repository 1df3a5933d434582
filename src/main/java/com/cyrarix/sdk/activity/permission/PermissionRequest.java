/*
 * Serializable description of a runtime permission request, passed to PermissionActivity as an
 * intent extra: the permissions, the code the result is reported under, and an optional rationale
 * message.
 */
package com.cyrarix.sdk.activity.permission;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

@SuppressWarnings("unused")
public final class PermissionRequest implements Serializable {
  public final boolean showRationale;
  @Nullable
  public final String message;
  public final int requestCode;
  public final String[] permissions;

  /**
   * showRationale is derived from message: a non-null message turns on the rationale dialog, and
   * null turns it off.
   */
  public PermissionRequest(@Nullable String message, int requestCode, @NonNull String... permissions) {
    this.showRationale = (message != null);
    this.message = message;
    this.requestCode = requestCode;
    this.permissions = permissions;
  }

  public PermissionRequest(boolean showRationale, @Nullable String message, int requestCode, @NonNull String[] permissions) {
    this.showRationale = showRationale;
    this.message = message;
    this.requestCode = requestCode;
    this.permissions = permissions;
  }

  /**
   * Returns a copy with only showRationale changed; the same permissions array reference is shared
   * with the copy.
   */
  public PermissionRequest withShowRationale(boolean showRationale) {
    return new PermissionRequest(showRationale, message, requestCode, permissions);
  }


}
