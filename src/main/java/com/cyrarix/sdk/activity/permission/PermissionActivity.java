/*
 * Runs, in its own task, one of three permission-related actions chosen by the KEY_ACTIVITY_ACTION
 * extra: a runtime permission request, a dialog offering to open a settings screen, or a
 * location-settings resolution PendingIntent. The static start methods build the launching intent,
 * and onCreate and onNewIntent both hand it to handleIntent. Permission results come back through
 * onRequestPermissionsResult, which may show a rationale dialog and re-request, or else forwards
 * the result to PermissionManager. Most paths end with finish(), but a dialog keeps the activity
 * open until the user answers it.
 */
package com.cyrarix.sdk.activity.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.R;
import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.permission.dispatch.PermissionManager;

public class PermissionActivity extends Activity {

  /**
   * Extra that selects the branch in handleIntent; its value is one of the ACTION_ constants
   * below.
   */
  private static final String KEY_ACTIVITY_ACTION = "KEY_ACTIVITY_ACTION";

  private static final String ACTION_REQUEST_PERMISSION = "ACTION_REQUEST_PERMISSION";
  private static final String KEY_ACTIVITY_PERMISSION_REQUEST = "KEY_ACTIVITY_PERMISSION_REQUEST";

  private static final String ACTION_SHOW_SETTINGS = "ACTION_SHOW_SETTINGS";
  private static final String KEY_ACTIVITY_SETTINGS_REQUEST = "KEY_ACTIVITY_SETTINGS_REQUEST";

  private static final String ACTION_REQUEST_LOCATION_SETTINGS = "ACTION_REQUEST_LOCATION_SETTINGS";
  private static final String KEY_ACTIVITY_LOCATION_SETTING_INTENT = "KEY_ACTIVITY_LOCATION_SETTING_INTENT";

  /**
   * Passed to startIntentSenderForResult and matched in onActivityResult, so that only the
   * location-settings result finishes the activity.
   */
  private static final int REQUEST_CODE_LOCATION_SETTINGS = 2;

  /**
   * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as an application context, start this
   * activity.
   */
  @TargetApi(Build.VERSION_CODES.M)
  public static void startPermissionRequest(Context context, PermissionRequest request) {
    context.startActivity(new Intent(context, PermissionActivity.class)
        .putExtra(KEY_ACTIVITY_ACTION, ACTION_REQUEST_PERMISSION)
        .putExtra(KEY_ACTIVITY_PERMISSION_REQUEST, request)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  public static void startSettingsRequest(Context context, SettingsRequest request) {
    context.startActivity(new Intent(context, PermissionActivity.class)
        .putExtra(KEY_ACTIVITY_ACTION, ACTION_SHOW_SETTINGS)
        .putExtra(KEY_ACTIVITY_SETTINGS_REQUEST, request)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  /**
   * The PendingIntent is Parcelable, so it travels as a parcelable extra and is read back with
   * getParcelableExtra.
   */
  public static void startLocationSettingsRequest(Context context, PendingIntent pendingIntent) {
    context.startActivity(new Intent(context, PermissionActivity.class)
        .putExtra(KEY_ACTIVITY_ACTION, ACTION_REQUEST_LOCATION_SETTINGS)
        .putExtra(KEY_ACTIVITY_LOCATION_SETTING_INTENT, pendingIntent)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.pemission_activity);
    // Handles the launching intent; a later launch reaching an existing instance goes through
    // onNewIntent instead.
    handleIntent(getIntent());
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    handleIntent(intent);
  }

  public final void handleIntent(Intent intent) {
    String action = intent.getStringExtra(KEY_ACTIVITY_ACTION);
    // Switching on a String throws NullPointerException when the action extra is absent, so
    // intents must come from the start methods above.
    switch (action) {
      case ACTION_SHOW_SETTINGS:
        SettingsRequest request = (SettingsRequest) intent.getSerializableExtra(KEY_ACTIVITY_SETTINGS_REQUEST);
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
            .setTitle(request.title)
            .setMessage(request.message)
            .setOnCancelListener(dialog -> finish())
            .setNegativeButton("Cancel", (dialog, which) -> finish());
        // Picks the requested settings action if an activity can handle it, then general settings;
        // if neither resolves, the dialog shows only Cancel.
        final String registeredSettingsIntent;
        if (canResolveIntent(request.action)) {
          registeredSettingsIntent = request.action;
        } else if (canResolveIntent(Settings.ACTION_SETTINGS)) {
          registeredSettingsIntent = Settings.ACTION_SETTINGS;
        } else {
          registeredSettingsIntent = null;
        }
        if (registeredSettingsIntent != null) {
          builder.setPositiveButton("Settings", (dialog, which) -> startSettingsIntent(this, registeredSettingsIntent));
        }
        builder.show();
        break;
      case ACTION_REQUEST_PERMISSION:
        PermissionRequest request1 = (PermissionRequest) intent.getSerializableExtra(KEY_ACTIVITY_PERMISSION_REQUEST);
        performPermissionRequest(this, request1);
        break;
      case ACTION_REQUEST_LOCATION_SETTINGS:
        PendingIntent pendingIntent = intent.getParcelableExtra(KEY_ACTIVITY_LOCATION_SETTING_INTENT);
        try {
          // The outcome arrives in onActivityResult under REQUEST_CODE_LOCATION_SETTINGS.
          startIntentSenderForResult(pendingIntent.getIntentSender(), REQUEST_CODE_LOCATION_SETTINGS, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
          CyrarixLogger.e(e);
          // Finishes on failure because no result will arrive to finish the activity later.
          finish();
        }
        break;
      default:
        // An unrecognised action closes the activity at once.
        finish();
        break;
    }
  }

  /**
   * True when at least one activity matches the implicit intent under MATCH_DEFAULT_ONLY, the flag
   * that matches what startActivity can launch.
   */
  public final boolean canResolveIntent(String action) {
    Intent intent = new Intent(action);
    return getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
  }

  /**
   * The result is delivered to onRequestPermissionsResult with the same requestCode.
   */
  public static void performPermissionRequest(PermissionActivity activity, PermissionRequest permissionRequest) {
    activity.requestPermissions(permissionRequest.permissions, permissionRequest.requestCode);
  }

  public static void startSettingsIntent(PermissionActivity activity, String action) {
    Intent intent = new Intent(action);
    // The app-details screen needs a package URI to show this app's page rather than a generic
    // one.
    if (Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(action)) {
      Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
      intent.setData(uri);
    }
    activity.startActivity(intent);
    activity.finish();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results with any other request code are ignored, and the activity stays open.
    if (requestCode == REQUEST_CODE_LOCATION_SETTINGS) {
      finish();
    }
  }

  @TargetApi(Build.VERSION_CODES.M)
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    PermissionRequest permissionRequest = (PermissionRequest) getIntent().getSerializableExtra(KEY_ACTIVITY_PERMISSION_REQUEST);
    if (requestCode == permissionRequest.requestCode) {
      // Only the first permission's result is inspected. Example: a request built with a non-null
      // message has showRationale true; if the first permission is denied and the system still
      // allows a rationale, the dialog appears, "Request" asks again and this method runs once
      // more, while Cancel forwards the denied result.
      if (permissionRequest.showRationale && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED && shouldShowRequestPermissionRationale(permissions[0])) {
        new AlertDialog.Builder(this).setTitle("Permission Denied")
            .setMessage(permissionRequest.message)
            .setOnCancelListener(dialog -> {
              PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
              finish();
            })
            .setNegativeButton("Cancel", (dialog, which) -> {
              PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
              finish();
            })
            .setPositiveButton("Request", (dialog, which) -> performPermissionRequest(this, permissionRequest))
            .show();
        // Returns before finish() so the activity stays behind the dialog until a button or cancel
        // ends it.
        return;
      } else {
        PermissionManager.getInstance().onRequestPermissionsResult(permissionRequest.requestCode, permissions, grantResults);
      }
    }
    // Also reached when the request code does not match, in which case nothing is forwarded.
    finish();
  }
}
