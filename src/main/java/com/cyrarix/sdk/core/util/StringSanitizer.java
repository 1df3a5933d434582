package com.cyrarix.sdk.core.util;

/**
 * Device strings without control characters and surrounding blanks; null becomes "".
 */
public final class StringSanitizer {
    public static String sanitize(String value) {
        if (value == null) {
            return "";
        }
        return value.replaceAll("\\p{Cntrl}", "").trim();
    }
}
