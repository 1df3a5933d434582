// Stand-in for Play services' App Invites result (play-services-appinvite, a cloud service): a
// plain stand-in that lets the code run; the outcome of AppInviteApi.getInvitation.
package com.google.android.gms.appinvite;

import android.content.Intent;

import com.google.android.gms.common.api.Result;

public interface AppInviteInvitationResult extends Result {
    Intent getInvitationIntent();
}
