// Stand-in for Play services' AppInvite (play-services-appinvite, a cloud service): a plain
// stand-in that lets the code run; the API to add to a GoogleApiClient and its entry point.
package com.google.android.gms.appinvite;

import com.google.android.gms.common.api.Api;

public final class AppInvite {
    public static final Api API = new Api("AppInvite.API");
    public static final AppInviteApi AppInviteApi = new AppInviteApi();

    private AppInvite() {
    }
}
