/*
 * Serializable title, message and settings intent action that PermissionActivity shows in a
 * dialog, falling back to the general settings screen when the action cannot be resolved.
 */
package com.cyrarix.sdk.activity.permission;

import java.io.Serializable;

public class SettingsRequest implements Serializable {
  public final String title;
  public final String message;
  public final String action;

  public SettingsRequest(String title, String message, String action) {
    this.title = title;
    this.message = message;
    this.action = action;
  }
}
