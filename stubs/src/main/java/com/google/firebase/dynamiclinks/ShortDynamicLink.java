// Stand-in for Firebase Dynamic Links' ShortDynamicLink (a cloud service): a plain stand-in that
// lets the code run; what DynamicLink.Builder.buildShortDynamicLink() yields.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();
}
