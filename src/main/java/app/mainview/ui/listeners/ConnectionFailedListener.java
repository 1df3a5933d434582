package app.mainview.ui.listeners;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.bratanor.app.activity.SmsMarketingHandler;

/**
 * Logs a failed connection to Play services; the handler then gets no invitation.
 */
public class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    public final SmsMarketingHandler activity;

    public ConnectionFailedListener(SmsMarketingHandler activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        Log.w("deeplink", "AppInvite connection failed: " + result);
    }
}
