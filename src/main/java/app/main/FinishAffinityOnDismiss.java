/*
 * When the dialog is dismissed, finishes the owning activity together with every activity below it
 * in the same task that shares its affinity.
 */
package app.main;

import android.content.DialogInterface;

import com.bratanor.hyperinutils.activity.DefaultBratanorActivity;

public class FinishAffinityOnDismiss implements DialogInterface.OnDismissListener {
    public final DefaultBratanorActivity.DialogHandler activityOwner;

    public FinishAffinityOnDismiss(DefaultBratanorActivity.DialogHandler activityOwner) {
        this.activityOwner = activityOwner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activityOwner.activity.finishAffinity();
    }
}
