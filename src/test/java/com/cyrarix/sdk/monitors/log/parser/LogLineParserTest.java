package com.cyrarix.sdk.monitors.log.parser;

import static org.junit.Assert.assertEquals;

import com.cyrarix.sdk.monitors.log.model.LogEvent;
import com.cyrarix.sdk.monitors.log.model.LogLevel;
import com.cyrarix.sdk.monitors.log.model.LogSource;

import org.junit.Test;

import java.util.Calendar;

public class LogLineParserTest {

    private final LogLineParser parser = new LogLineParser(new LogLineParser.EventFactory() {
        @Override
        public LogEvent create(long timestamp, LogLevel level, Integer pid, String tag, String message) {
            return new LogEvent(timestamp, level, LogSource.SYSTEM, "UTC", pid, tag, message);
        }
    });

    @Test
    public void threadtimeLinesGiveDateLevelPidTagAndMessage() {
        LogEvent event = parser.parse("03-14 10:20:30.456  1234  1240 W Basket  : stock low");
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(event.date);
        assertEquals(Calendar.MARCH, date.get(Calendar.MONTH));
        assertEquals(14, date.get(Calendar.DAY_OF_MONTH));
        assertEquals(10, date.get(Calendar.HOUR_OF_DAY));
        assertEquals(456, date.get(Calendar.MILLISECOND));
        assertEquals(LogLevel.WARN, event.level);
        assertEquals(Integer.valueOf(1234), event.processId);
        assertEquals("Basket", event.tag);
        assertEquals("stock low", event.message);
    }

    @Test
    public void threadtimeLinesKeepColonsInTheMessageAndTakeThePidBeforeAHyphen() {
        assertEquals("2 items: 1 left", parser.parse("03-14 10:20:30.456  1234  1240 W Basket  : 2 items: 1 left").message);
        assertEquals(Integer.valueOf(1234), parser.parse("03-14 10:20:30.456  1234-1240 W Basket  : stock low").processId);
    }

    @Test
    public void briefLinesAndLinesWithoutTagKeepTheirText() {
        LogEvent brief = parser.parse("E/Payment: declined");
        assertEquals(LogLevel.ERROR, brief.level);
        assertEquals("Payment", brief.tag);
        assertEquals("declined", brief.message);

        LogEvent plain = parser.parse("--------- beginning of main");
        assertEquals(LogLevel.VERBOSE, plain.level);
        assertEquals("--------- beginning of main", plain.message);
    }
}
