package com.bratanor.hyperinutils.old.xml;

import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Helper methods.
 *
 */
public class Utils
{

    /**
     * Copies until end of stream in 1024-byte chunks; any exception ends the copy and is rethrown
     * wrapped in a RuntimeException, and neither stream is closed.
     */
    public static void CopyStream(final InputStream is, final OutputStream os)
    {
        final int buffer_size = 1024;
        try
        {
            final byte[] bytes = new byte[buffer_size];
            for (; ; )
            {
                // Read bytes from input stream

                final int count = is.read(bytes, 0, buffer_size);
                if (count == -1)
                {
                    break;
                }

                // Write bytes to output stream

                os.write(bytes, 0, count);
            }
        }
        catch (final Exception e)
        {
            throw new RuntimeException(e);
        }
    }


    /**
     * SimpleDateFormat is not thread-safe, so every use must synchronize on this instance, as
     * parseAPITime does.
     */
    public static final DateFormat API_DATE_FORMAT = new SimpleDateFormat("d.M.yyyy");

    /**
     * Parses API-style date format, e.g. "21.01.2013".
     */
    public static Date parseAPITime(final String timeString)
            throws ParseException
    {
        synchronized (API_DATE_FORMAT)
        {
            return API_DATE_FORMAT.parse(timeString);
        }
    }

    /**
     * Rewrites a date to the end of it's day.
     */
    public static Date toEndOfDay(final Date date)
    {
        // Adds one day minus one second, e.g. 21.01.2013 00:00:00 becomes 21.01.2013 23:59:59;
        // input later than midnight shifts by the same amount.
        final Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.add(Calendar.SECOND, -1);
        return calendar.getTime();
    }
}
