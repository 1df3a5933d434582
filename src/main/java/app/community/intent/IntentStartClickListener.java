/*
 * Starts a prebuilt Intent from the given CityconProfilePermissions activity on every click of the
 * attached view. Both the intent and the activity are captured once at construction, so every
 * click launches the same intent.
 */
package app.community.intent;

import android.content.Intent;
import android.view.View;

import com.bratanor.citycon.community.activity.CityconProfilePermissions;

public final class IntentStartClickListener implements View.OnClickListener {
    public final Intent intent;
    public final CityconProfilePermissions activity;

    public IntentStartClickListener(Intent intent, CityconProfilePermissions activity) {
        this.intent = intent;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(intent);
    }
}
