/*
 * Reports whether Google Play services are available on the device. When they are not and the user
 * can resolve the problem, an error dialog is shown, but only if the given context is an Activity.
 * Otherwise the unsupported case is logged. Every failure returns false.
 */
package com.bratanor.hyperinutils.helpers;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GoogleApiHelper {

    public static boolean isGooglePlayServicesEnabled(final Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                if (context instanceof Activity)
                    googleApiAvailability.getErrorDialog((Activity) context, resultCode, 9000).show();
            } else {
                Log.d("App", "This device is not supported.");
            }
            return false;
        }
        return true;
    }

}
