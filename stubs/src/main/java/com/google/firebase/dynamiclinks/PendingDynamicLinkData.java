// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData (a cloud service): a plain stand-in
// that lets the code run; the deep link carried by a dynamic link that opened the app.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {
    private final Uri link;

    public PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
