/*
 * Shared string keys, each equal to its own name in lower case, so that code storing a value and
 * code reading it use the same key.
 */
package com.bratanor.hyperinutils.data.constants;

public class Constants {
    public static final String CONTEXT = "context";
    public static final String DRAWER_LAYOUT = "drawer_layout";
    public static final String PROGRESS_AWARE = "progress_aware";
    public static final String RECREATABLE = "recreatable";
    public static final String RECREATE_LISTENER = "recreate_listener";
}
