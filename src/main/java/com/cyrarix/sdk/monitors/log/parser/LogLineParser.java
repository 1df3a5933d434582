/*
 * Turns one line of logcat text into a LogEvent by running several regular expressions over the
 * whole line. Each expression pulls out one piece: month and day, time of day, the process id
 * pair, an optional /source suffix, the one-letter level, the tag and the message. Missing pieces
 * fall back to defaults: the current time, VERBOSE, a null pid, and, when no tag is found, the
 * whole line handed to withMessage. The event itself comes from the injected EventFactory, so the
 * parser only decides the field values.
 */
package com.cyrarix.sdk.monitors.log.parser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.monitors.log.model.LogEvent;
import com.cyrarix.sdk.monitors.log.model.LogLevel;
import app.util.text.StringHelper;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses logcat file lines and converts it into event entities
 */
public class LogLineParser {

    /**
     * Each pattern must match the entire line, because extractGroup uses matches(), so leading and
     * trailing [\s\S]+ groups absorb the rest of the text; this one also requires the line to
     * start with the month-day pair.
     */
    public static Pattern monthDayPattern = Pattern.compile("(\\d{2}-\\d{2})([\\s\\S]+)");
    public static Pattern timestampPattern = Pattern.compile("([\\s\\S]+)(\\s+\\d{2}:\\d{2}:\\d{2}.\\d{3})([\\s\\S]+)");
    public static Pattern processIdPattern = Pattern.compile("([\\s\\S]+)(\\s+\\d+[\\s-]+\\d+)([\\s\\S]+)");
    /**
     * Matches lines whose id pair is directly followed by a slash and a name, such as
     * 1234-5678/com.example.app; group 3 is that slash-prefixed name.
     */
    public static Pattern sourcePattern = Pattern.compile("([\\s\\S]+)(\\s+\\d+[\\s-]+\\d+)(/\\S+]?)([\\s\\S]+)");
    public static Pattern tagPattern = Pattern.compile("([\\s\\S]+)(\\s+\\d+[\\s-]+\\d+)(\\s+\\S[/\\s])([\\s\\S]+)");
    public static Pattern tagWithSourcePattern = Pattern.compile("([\\s\\S]+)(\\s+\\d+[\\s-]+\\d+)(/\\S+]?)(\\s+\\S[/\\s])([\\s\\S]+)");

    /**
     * Fallback for lines that begin with the level letter, such as I/MyTag: hi, with no date or id
     * pair before it.
     */
    public static Pattern levelTagPattern = Pattern.compile("(^[A-Z][/\\s])([\\s\\S]+)");
    public static Pattern tagMessageSplitPattern = Pattern.compile("(^[A-Z][/\\s])(.*?):([\\s\\S]+)");
    public static Pattern tagMessagePattern = Pattern.compile("([\\s\\S]+)(\\s+\\S[/\\s])(.*?):([\\s\\S]+)");

    public final EventFactory eventFactory;

    public LogLineParser(EventFactory eventFactory) {
        this.eventFactory = eventFactory;
    }

    /**
     * Parses line to event
     *
     * @param line line from logs
     * @return event instance
     */
    @NonNull
    public LogEvent parse(@NonNull String line) {
        long timeStamp;

        String monthDay = extractGroup(line, monthDayPattern, 1);
        String timeString = extractGroup(line, timestampPattern, 2);
        // The Calendar starts at the current moment, so the year and any field not set below keep
        // current values; for example, 03-15 and 12:34:56.789 give March 15 of the current year at
        // 12:34:56.789 local time.
        Calendar calendar = Calendar.getInstance();

        String[] monthDayParts = monthDay.split("-");
        // A time like 12:34:56.789 splits on colon or dot into four parts; an empty timeString
        // splits into one part and takes the fallback branch.
        String[] timeParts = timeString.split("[:.]");
        // use the current time if the line has no month, day and time of day
        if (monthDayParts.length != 2 || timeParts.length != 4) {
            timeStamp = calendar.getTimeInMillis();
        } else {
            // Calendar months are zero-based, so 03 becomes 2.
            calendar.set(Calendar.MONTH, Integer.parseInt(monthDayParts[0]) - 1);
            calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(monthDayParts[1]));
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeParts[0]));
            calendar.set(Calendar.MINUTE, Integer.parseInt(timeParts[1]));
            calendar.set(Calendar.SECOND, Integer.parseInt(timeParts[2]));
            calendar.set(Calendar.MILLISECOND, Integer.parseInt(timeParts[3]));
            timeStamp = calendar.getTimeInMillis();
        }

        String processString = extractGroup(line, processIdPattern, 2);
        // For 1234-5678/com.example.app, source becomes com.example.app; without a slash suffix it
        // stays empty and picks tagPattern below.
        String source = extractGroup(line, sourcePattern, 3).replace("/", "");

        Pattern pattern = source.isEmpty() ? tagPattern : tagWithSourcePattern;
        int groupIndex = source.isEmpty() ? 3 : 4;
        // For 03-15 12:34:56.789  1234  5678 I MyTag: hello, tagPattern's group 3 is " I " trimmed
        // to I; with a source, group 4 yields I/ instead.
        String tagLevelString = extractGroup(line, pattern, groupIndex);

        if (tagLevelString.isEmpty()) {
            tagLevelString = extractGroup(line, levelTagPattern, 1);
        }

        // A bare letter is padded with a space so that the startsWith test at the tag step treats
        // the line as level-first only when the letter is followed by a space, not whenever the
        // line begins with that letter.
        if (tagLevelString.length() == 1) {
            tagLevelString = StringHelper.concat(tagLevelString, " ");
        }

        String tagLevel = tagLevelString.trim().replace("/", "");

        String[] splitLine = line.split("(\\s+\\S[/\\s])(.*?):", 2);
        if (splitLine.length == 1) {
            // The ^ anchor lets this match at most once, so the result has one or two parts; for
            // I/MyTag: hi it gives an empty first part and " hi".
            splitLine = line.split("(^[A-Z][/\\s])(.*?):");
        }

        String content = "";
        if (splitLine.length == 2) {
            content = splitLine[1].trim();
        }
        // Removes one more colon when the message itself began with one, so Tag:: x gives x.
        if (!content.isEmpty() && content.charAt(0) == ':') {
            content = content.substring(1).trim();
        }

        LogLevel level = LogLevel.VERBOSE;
        if (tagLevel != null) {
            // Picks the first constant, in declaration order, whose name starts with the level
            // text; an empty tagLevel matches the first constant, since every name starts with the
            // empty string, and no match leaves VERBOSE.
            for (LogLevel logLevel : LogLevel.values()) {
                if (logLevel.name().startsWith(tagLevel)) {
                    level = logLevel;
                    break;
                }
            }
        }

        // An empty tagLevelString makes startsWith true, so the anchored split pattern is tried;
        // any colons left in the extracted tag are removed.
        String tag = line.startsWith(tagLevelString) ?
            extractGroup(line, tagMessageSplitPattern, 2).replace(":", "") :
            extractGroup(line, tagMessagePattern, 3).replace(":", "");

        Integer pid = null;
        if (!processString.isEmpty()) {
            try {
                // The pid is the text before the first space or hyphen of the id pair; a parse
                // failure leaves pid null.
                pid = Integer.parseInt(processString.split("[\\s-]+")[0]);
            } catch (Throwable t) {
                // no-op
            }
        }

        LogEvent event = eventFactory.create(timeStamp, level, pid, tag, content);

        // extractGroup never returns null, so in practice this tests for an empty tag, and such
        // lines pass the whole raw line to withMessage in place of the content extracted above.
        if (event.tag == null || event.tag.isEmpty()) {
            event = event.withMessage(line);
        }

        return event;
    }

    /**
     * Returns the trimmed group only when the pattern matches the whole input; any mismatch gives
     * an empty string, which parse treats as the piece being absent.
     */
    public final String extractGroup(String input, Pattern pattern, int groupId) {
        Matcher matcher = pattern.matcher(input);
        return matcher.matches() ? matcher.group(groupId).trim() : "";
    }

    /**
     * Receives the values parse decided; pid is null when no id pair was found or its first number
     * did not parse.
     */
    public interface EventFactory {

        @NonNull
        LogEvent create(long timestamp, @NonNull LogLevel level, @Nullable Integer pid, @Nullable String tag, @NonNull String message);

    }
}
