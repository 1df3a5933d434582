// Stand-in for Firebase Performance's FirebasePerfUrlConnection (Performance isn't served by the
// registry): passes calls straight through, without measuring them.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FirebasePerfUrlConnection {

    /**
     * Returns the connection as it is.
     */
    public static Object instrument(Object connection) {
        return connection;
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
