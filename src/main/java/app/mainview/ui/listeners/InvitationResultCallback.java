package app.mainview.ui.listeners;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.appinvite.AppInviteInvitationResult;
import com.google.android.gms.common.api.ResultCallback;
import com.bratanor.app.activity.SmsMarketingHandler;
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface;

/**
 * Opens the splash screen with the campaign's deep link when the invitation was found, or without
 * one when it wasn't, and closes the handler.
 */
public class InvitationResultCallback implements ResultCallback<AppInviteInvitationResult> {
    public final SmsMarketingHandler activity;

    public InvitationResultCallback(SmsMarketingHandler activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(@NonNull AppInviteInvitationResult result) {
        CommunicatorInterface communicator = (CommunicatorInterface) activity.getApplication();
        Intent intent = new Intent(activity, communicator.getSplashViewClass());
        if (result.getStatus().isSuccess()) {
            activity.pendingLink = result.getInvitationIntent().getDataString();
            intent.setData(Uri.parse(activity.pendingLink));
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
