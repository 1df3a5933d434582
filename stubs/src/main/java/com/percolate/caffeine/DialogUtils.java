// Stand-in for Caffeine's DialogUtils (com.percolate:caffeine, not served by the registry):
// only the members the app calls, written from its callers.
package com.percolate.caffeine;

import android.app.Activity;
import android.app.AlertDialog;

public class DialogUtils {

    /**
     * Shows a message in a dialog with a single OK button that closes it.
     */
    public static void quickDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
