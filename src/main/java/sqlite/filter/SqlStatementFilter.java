/*
 * Accepts only SQL statements that do not fully match the pattern held by SQLiteMonitor.
 */
package sqlite.filter;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.monitors.sqlite.SQLiteMonitor;

public class SqlStatementFilter implements SQLiteMonitor.DatabaseFilter {

    @Override
    public boolean accepts(@NonNull String sql) {
        return !SQLiteMonitor.cyrarixEventsPattern.matcher(sql).matches();
    }
}
