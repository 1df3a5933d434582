/*
 * Turns a push payload carrying a parkingBenefitEnds value into a local notification, and
 * registers the channel that notification uses. handleNotification saves the end time to
 * preferences and puts a display form of it into the message. It then attaches extras to an intent
 * for LoginWrapperActivity and sends through NotificationHelper on the PARKING_BENEFIT channel.
 * createNotificationChannels registers that same channel, which CommunityNotificationChannel
 * describes.
 */
package com.bratanor.citycon.community.helpers;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bratanor.citycon.community.R;
import com.bratanor.citycon.community.activity.LoginWrapperActivity;
import com.bratanor.citycon.community.constants.NotificationConstants;
import com.bratanor.hyperinutils.helpers.NotificationHelper;
import com.bratanor.hyperinutils.old.utilities.AppPreferences;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class ParkingBenefitHelper {
    /**
     * Keeps nothing from context; both working methods are static, so no instance is needed to use
     * them.
     */
    public ParkingBenefitHelper(Context context) {
    }

    /**
     * Returns true only when data has a parkingBenefitEnds key, after sending the notification;
     * otherwise it returns false and does nothing. A null data map throws NullPointerException.
     */
    public static boolean handleNotification(Context context, String title, String message, Map<String, String> data) {
        if (data.containsKey("parkingBenefitEnds")) {
            Intent notificationIntent = new Intent(context, LoginWrapperActivity.class);
            notificationIntent.putExtra("parking_notification", true);

            AppPreferences prefs = AppPreferences.getInstance(context.getApplicationContext());
            String parkingBenefitEnds = data.get("parkingBenefitEnds");
            // Stored as the raw string before parsing, so the value is kept even when it fails to
            // parse.
            prefs.putString(AppPreferences.Keys.PARKING_BENEFIT_ENDS.name(), parkingBenefitEnds);

            String format = context.getString(R.string.api_iso_date_time_format);
            // Both formatters use the device's default locale and time zone unless a pattern
            // carries its own zone. On a ParseException the message is sent unchanged, with any %@
            // left in place.
            try {
                // Parse the end date in the API format
                DateFormat utcFormatter = new SimpleDateFormat(format);
                Date date = utcFormatter.parse(parkingBenefitEnds);

                // Put the end time, formatted for display, into the message
                String timeFormat = context.getResources().getString(R.string.time_format_main);
                DateFormat dateFormatForDisplay = new SimpleDateFormat(timeFormat);
                // Replaces every %@, not only the first, so 'Ends %@ (%@)' gets the formatted time
                // in both places.
                message = message.replace("%@", dateFormatForDisplay.format(date));
            } catch (ParseException e) {
            }


            notificationIntent.putExtra("fromNotification", true);
            // The intent carries the raw API string, not the display form put into the message.
            notificationIntent.putExtra("parkingBenefitEnds", parkingBenefitEnds);
            notificationIntent.putExtra("pending_class", NotificationConstants.NotificationType.PARKING_BENEFIT.toString());

            // Posts on the same PARKING_BENEFIT channel that createNotificationChannels registers.
            new NotificationHelper.Builder()
                    .channel(CommunityNotificationChannel.PARKING_BENEFIT)
                    .context(context)
                    .title(title)
                    .message(message)
                    .intent(notificationIntent)
                    .ongoing(false)
                    .autoCancel(false)
                    .iconResId(R.drawable.notification_icon)
                    .sendNotification();

            return true;
        } else {
            return false;
        }
    }

    public static void createNotificationChannels(Context context) {
        NotificationHelper.createNotificationChannel(context, CommunityNotificationChannel.PARKING_BENEFIT);
    }

    /**
     * Supplies the channel id, the name and description resources, and the importance to
     * NotificationHelper; PARKING_BENEFIT is its only constant.
     */
    public enum CommunityNotificationChannel implements NotificationHelper.BratanorNotificationChannelInterface {
        PARKING_BENEFIT("community_parking_benefit_channel", R.string.notifications_community_parking_benefit_channel_name, R.string.notifications_community_parking_benefit_channel_description, NotificationManager.IMPORTANCE_DEFAULT);

        public String id;
        public int nameResId;
        public int descriptionResId;
        public int importance;

        CommunityNotificationChannel(String id, int nameResId, int descriptionResId, int importance) {
            this.id = id;
            this.nameResId = nameResId;
            this.descriptionResId = descriptionResId;
            this.importance = importance;
        }

        @Override
        public int getChannelDescriptionResId() {
            return this.descriptionResId;
        }

        @Override
        public String getChannelId() {
            return this.id;
        }

        @Override
        public int getChannelImportance() {
            return this.importance;
        }

        @Override
        public int getChannelNameResId() {
            return this.nameResId;
        }

        @Override
        public boolean shouldShowBadge() {
            // A badge is requested for every channel in this enum.
            return true;
        }
    }
}
