/*
 * Holds one int request id, 1, so every caller passes the same value.
 */
package com.bratanor.hyperinutils.data.constants;

public class PendingIntentConstant {
    public static final int DISMISS_INTENT_REQUEST_ID = 1;
}
