package com.bratanor.app.data.constants;

/**
 * Keys read from a notification payload to get its title and body.
 */
public class NotificationConstants {

    /**
     * Notification title key.
     */
    public static final String NOTIFICATION_TITLE = "title";

    /**
     * Notification body key.
     */
    public static final String NOTIFICATION_BODY = "body";
}
