// Stand-in for Play services' AppInviteApi (play-services-appinvite, a cloud service): a plain
// stand-in that lets the code run. The invitation is the deep link the activity was opened with:
// success with the activity's intent when it carries one, else a canceled status.
package com.google.android.gms.appinvite;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class AppInviteApi {

    AppInviteApi() {
    }

    public PendingResult<AppInviteInvitationResult> getInvitation(GoogleApiClient client, Activity activity,
                                                                  boolean autoLaunchDeepLink) {
        final Intent intent = activity.getIntent();
        final boolean invited = intent != null && intent.getData() != null;
        return new PendingResult<AppInviteInvitationResult>(new AppInviteInvitationResult() {
            @Override
            public Intent getInvitationIntent() {
                return invited ? intent : null;
            }

            @Override
            public Status getStatus() {
                return invited ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
            }
        });
    }
}
