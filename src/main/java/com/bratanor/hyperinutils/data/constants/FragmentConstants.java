/*
 * Shared string keys for fragment values, kept in one place so writers and readers match.
 */
package com.bratanor.hyperinutils.data.constants;

public class FragmentConstants {
    public static final String CUSTOM_TITLE = "custom_title";
    public static final String SKIP_REQUEST_SENDING = "skip_request_sending";
    public static final String USER = "user";
}
