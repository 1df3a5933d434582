/*
 * Immutable record of one log line, whether read by a logcat reader or written through Logger,
 * serialized as an Event of type log with each field under its JSON property name. The constructor
 * sets every field once, and withMessage returns a copy rather than changing one. equals and
 * hashCode cover all seven fields, and toString prints them all.
 */
package com.cyrarix.sdk.monitors.log.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.core.message.Event;
import com.fasterxml.jackson.annotation.JsonProperty;

@Event("log")
public final class LogEvent {
    /**
     * Logger fills this from System.currentTimeMillis, which is milliseconds since the epoch.
     */
    @JsonProperty("date")
    @NonNull
    public final Long date;
    /**
     * Nullable for sources that give no process; Logger always sets it to its own pid.
     */
    @JsonProperty("processId")
    @Nullable
    public final Integer processId;
    /**
     * A zone ID from TimeZone.getID, for example "UTC", not a numeric offset.
     */
    @JsonProperty("timeZone")
    @NonNull
    public final String timeZone;
    @JsonProperty("level")
    @NonNull
    public final LogLevel level;
    @JsonProperty("sourceType")
    @NonNull
    public final LogSource sourceType;
    @JsonProperty("tag")
    @Nullable
    public final String tag;
    @JsonProperty("message")
    @NonNull
    public final String message;

    public LogEvent(@NonNull Long date,
                    @NonNull LogLevel level,
                    @NonNull LogSource sourceType,
                    @NonNull String timeZone,
                    @Nullable Integer processId,
                    @Nullable String tag,
                    @NonNull String message) {
        this.date = date;
        this.processId = processId;
        this.timeZone = timeZone;
        this.level = level;
        this.sourceType = sourceType;
        this.tag = tag;
        this.message = message;
    }

    /**
     * Copies every other field unchanged, so a Filter can rewrite the text of an event without
     * changing the original.
     */
    public LogEvent withMessage(String message) {
        return new LogEvent(date, level, sourceType, timeZone, processId, tag, message);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LogEvent logEvent = (LogEvent) o;

        // The boxed Long is compared with equals because values outside the small cache are
        // separate objects; the enums that follow compare by identity.
        if (!date.equals(logEvent.date)) return false;
        if (level != logEvent.level) return false;
        if (sourceType != logEvent.sourceType) return false;
        if (!timeZone.equals(logEvent.timeZone)) return false;
        // processId and tag may be null: two nulls count as equal, and a null never equals a
        // value.
        if (processId != null ? !processId.equals(logEvent.processId) : logEvent.processId != null) return false;
        if (tag != null ? !tag.equals(logEvent.tag) : logEvent.tag != null) return false;
        return message.equals(logEvent.message);
    }

    @Override
    public int hashCode() {
        int result = date.hashCode();
        result = 31 * result + level.hashCode();
        result = 31 * result + sourceType.hashCode();
        result = 31 * result + timeZone.hashCode();
        // A null field adds 0 but still passes through the multiply by 31, which keeps the hash
        // consistent with equals.
        result = 31 * result + (processId != null ? processId.hashCode() : 0);
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        result = 31 * result + message.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "LogEvent{" +
                "date=" + date +
                ", level=" + level +
                ", sourceType=" + sourceType +
                ", timeZone='" + timeZone + '\'' +
                ", processId=" + processId +
                ", tag='" + tag + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
