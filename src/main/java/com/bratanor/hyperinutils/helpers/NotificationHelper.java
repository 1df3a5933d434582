/*
 * Builds and posts Android notifications. Builder gathers title, message, icon, tap intent,
 * ongoing flag and id, and buildNotification turns these into a NotificationCompat notification on
 * the builder's channel. sendNotification then posts it through NotificationManager. On API 26 and
 * later a channel must exist before posting, which createNotificationChannels ensures by
 * registering each channel descriptor with localized strings. The deprecated static
 * sendNotification fills a Builder with the GENERIC channel.
 */
package com.bratanor.hyperinutils.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.service.NotificationDismissService;

public class NotificationHelper {

    /**
     * The channel set that createBratanorNotificationChannels registers; currently only GENERIC.
     */
    public static final BratanorNotificationChannelInterface[] channels = {BratanorNotificationChannel.GENERIC};

    /**
     * Mutable settings with defaults. context and channel must be set before building, because
     * buildNotification dereferences both.
     */
    public static class Builder {
        public BratanorNotificationChannelInterface channel;
        public Context context;
        public String title = "";
        public String message = "";
        public Intent intent;
        public boolean ongoing = false;
        public boolean autoCancel = true;
        public int iconResId = R.drawable.notification_icon;
        /**
         * -1 means no id was chosen, and both buildNotification and sendNotification then use id
         * 1. Posting twice with id 1 replaces the earlier notification.
         */
        public int notificationId = -1;

        public Builder() {
        }

        public Builder autoCancel(boolean autoCancel) {
            this.autoCancel = autoCancel;
            return this;
        }

        public Builder channel(BratanorNotificationChannelInterface channel) {
            this.channel = channel;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Builds without posting, so the caller can post the notification or hand it to a service.
         */
        public Notification createNotification() {
            return NotificationHelper.buildNotification(this);
        }

        public Builder iconResId(int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        public Builder intent(Intent intent) {
            this.intent = intent;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder ongoing(boolean ongoing) {
            this.ongoing = ongoing;
            return this;
        }

        public void sendNotification() {
            Notification notification = NotificationHelper.buildNotification(this);
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Uses the same id rule as buildNotification, so the tap and dismiss PendingIntents
            // carry the id actually posted.
            mNotificationManager.notify((notificationId != -1) ? notificationId : 1, notification);
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder withId(int id) {
            this.notificationId = id;
            return this;
        }
    }

    /**
     * Describes a channel. Name and description are string resource ids that are resolved only
     * when channels are created.
     */
    public interface BratanorNotificationChannelInterface {
        @StringRes
        int getChannelDescriptionResId();

        String getChannelId();

        int getChannelImportance();

        @StringRes
        int getChannelNameResId();

        boolean shouldShowBadge();
    }

    /**
     * Arguments are given in the order id, name resource, description resource, importance;
     * GENERIC uses default importance.
     */
    public enum BratanorNotificationChannel implements BratanorNotificationChannelInterface {
        GENERIC("generic_channel",
                R.string.notifications_generic_channel_name,
                R.string.notifications_generic_channel_description,
                NotificationManager.IMPORTANCE_DEFAULT);

        public int descriptionResId;
        public String id;
        public int importance;
        public int nameResId;

        BratanorNotificationChannel(String id,
                                   int nameResId,
                                   int descriptionResId,
                                   int importance) {
            this.id = id;
            this.nameResId = nameResId;
            this.descriptionResId = descriptionResId;
            this.importance = importance;
        }

        @Override
        @StringRes
        public int getChannelDescriptionResId() {
            return descriptionResId;
        }

        @Override
        public String getChannelId() {
            return id;
        }

        @Override
        public int getChannelImportance() {
            return importance;
        }

        @Override
        @StringRes
        public int getChannelNameResId() {
            return nameResId;
        }

        @Override
        public boolean shouldShowBadge() {
            // Every channel of this enum shows a launcher badge.
            return true;
        }
    }

    /**
     * Uses the default notification sound. BigTextStyle lets the full message show when the
     * notification is expanded, while setContentText shows the collapsed line.
     */
    public static Notification buildNotification(NotificationHelper.Builder builder) {
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(builder.context, builder.channel.getChannelId())
                .setContentTitle(builder.title)
                .setContentText(builder.message)
                .setSmallIcon(builder.iconResId)
                .setSound(soundUri)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(builder.message))
                .setAutoCancel(builder.autoCancel);

        // The id sendNotification posts with: builder.notificationId, or the default id 1 when none
        // was set.
        int postedId = (builder.notificationId != -1) ? builder.notificationId : 1;
        if (builder.intent != null) {
            // Adds the flag to the caller's own Intent object. postedId is used as request code,
            // so notifications with different ids get separate PendingIntents. FLAG_UPDATE_CURRENT
            // rewrites the extras of a matching one with the same code.
            builder.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent contentIntent =
                    PendingIntent.getActivity(builder.context, postedId, builder.intent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(contentIntent);
        }

        // Accent color used for the small icon
        mBuilder.setColor(ResourcesCompat.getColor(builder.context.getResources(), R.color.notification_icon_color, null));

        // Ongoing notifications get a close action and cannot be swiped away. The action's request
        // code is postedId, keeping close actions of different notifications apart.
        if (builder.ongoing) {
            // Dismiss action
            Intent dismissIntent = new Intent(builder.context, NotificationDismissService.class);
            // The dismiss extra carries the id used by sendNotification.
            dismissIntent.putExtra("notificationId", postedId);
            PendingIntent pendingDismissIntent = PendingIntent.getBroadcast(builder.context, postedId, dismissIntent, 0);

            mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(builder.message))
                    .addAction(R.drawable.ic_clear, builder.context.getResources().getString(R.string.common_close),
                            pendingDismissIntent)
                    .setOngoing(true);
        }

        return mBuilder.build();
    }

    /**
     * Registers the channels array and is meant to run before any notification is posted on those
     * channels.
     */
    public static void createBratanorNotificationChannels(Context context) {
        createNotificationChannels(context, channels);
    }

    public static void createNotificationChannel(Context context, BratanorNotificationChannelInterface channel) {
        createNotificationChannels(context, new BratanorNotificationChannelInterface[]{channel});
    }

    /**
     * Registering an id that already exists does not add a second channel; the platform only
     * updates its name and description.
     */
    public static void createNotificationChannels(Context context, BratanorNotificationChannelInterface[] channels) {
        // Channels do not exist below API 26, so nothing is done there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        // Channel names and descriptions are read through the context from getSystemLocaleContext,
        // not from the context that was passed in.
        Context localizedContext = BratanorLanguageHelper.getSystemLocaleContext(context);

        NotificationManager manager = localizedContext.getSystemService(NotificationManager.class);

        for (BratanorNotificationChannelInterface channel : channels) {
            NotificationChannel androidChannel = new NotificationChannel(
                    channel.getChannelId(),
                    localizedContext.getString(channel.getChannelNameResId()),
                    channel.getChannelImportance()
            );
            androidChannel.setDescription(localizedContext.getString(channel.getChannelDescriptionResId()));
            androidChannel.setShowBadge(channel.shouldShowBadge());

            manager.createNotificationChannel(androidChannel);
        }
    }

    /**
     * Posts on GENERIC with the default id 1 and auto-cancel on, so each call replaces the
     * previous notification sent this way.
     */
    @Deprecated
    public static void sendNotification(Context context,
                                        String title,
                                        String message,
                                        Intent intent,
                                        boolean ongoing,
                                        int iconResId) {
        new NotificationHelper.Builder()
                .channel(BratanorNotificationChannel.GENERIC)
                .context(context)
                .title(title)
                .message(message)
                .intent(intent)
                .ongoing(ongoing)
                .iconResId(iconResId)
                .sendNotification();
    }
}
