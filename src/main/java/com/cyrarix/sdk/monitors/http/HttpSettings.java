/*
 * Holds one static, library-restricted on/off flag, false until setEnabled changes it.
 */
package com.cyrarix.sdk.monitors.http;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class HttpSettings {
    public static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        HttpSettings.enabled = enabled;
    }
}
