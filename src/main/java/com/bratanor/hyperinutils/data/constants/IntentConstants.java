/*
 * Two shared string keys, class and pending_class, defined once for consistent use.
 */
package com.bratanor.hyperinutils.data.constants;

public class IntentConstants {
    public static final String CLASS = "class";
    public static final String PENDING_CLASS = "pending_class";
}
