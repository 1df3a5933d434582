package com.bratanor.citycon.community.constants;

/**
 * Kinds of community push notifications; the name goes into the notification intent's
 * "pending_class" extra.
 */
public class NotificationConstants {

    public enum NotificationType {
        PARKING_BENEFIT
    }
}
