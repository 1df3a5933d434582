/*
 * Lists the app's databases and runs SQL against them on request, and forwards statement events
 * from DatabaseEventBus. setup registers two handlers. The list handler scans with the
 * DatabaseFinder and caches the map from id to Database. The query handler looks up the id in that
 * cache, scanning first if the cache is still empty, then reuses or creates a connection, runs the
 * SQL and returns the rows with the schema version. start subscribes to the bus; stop closes every
 * open handle, clears the connections and unsubscribes. A database id is the SHA-1 hex of its
 * absolute file path.
 */
package com.cyrarix.sdk.monitors.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.monitors.sqlite.events.StatementEvent;
import com.cyrarix.sdk.monitors.sqlite.requests.ExecuteQueryRequest;
import com.cyrarix.sdk.monitors.sqlite.requests.ListDatabasesRequest;
import com.cyrarix.sdk.monitors.sqlite.responses.DatabaseListResponse;
import com.cyrarix.sdk.monitors.sqlite.responses.ExecuteQueryResponse;
import com.cyrarix.sdk.monitors.sqlite.model.Database;
import com.cyrarix.sdk.monitors.sqlite.model.ExecutionInfo;
import com.cyrarix.sdk.monitors.sqlite.model.SQLQueryResult;
import com.cyrarix.sdk.monitors.sqlite.model.NamedDatabase;
import sqlite.filter.SqlStatementFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import okio.ByteString;

public final class SQLiteMonitor extends Monitor {
    private static final String id = "sqlite";
    public static final Pattern cyrarixEventsPattern = Pattern.compile("cyrarix-events(.)*");

    /**
     * Holds the map from the latest scan; it is null until the first list or query request, and
     * each rescan replaces it whole.
     */
    public final AtomicReference<Map<String, Database>> cachedDatabases = new AtomicReference<>();
    /**
     * Keyed by Database objects, so lookups depend on how Database defines equality and hashing.
     */
    public final Map<Database, DatabaseConnection> connections = new ConcurrentHashMap<>();
    public final DatabaseEventBus.DatabaseEventListener databaseEventListener = new DatabaseEventBus.DatabaseEventListener() {
        @Override
        public void onEvent(String receiver, ExecutionInfo info, long timeSpent) {
            // Only a 40-character SHA-1 hex digest of the receiver string leaves in the event, not
            // the raw value.
            String receiverHash = sha1Hex(receiver);
            StatementEvent event = new StatementEvent(receiverHash, info, timeSpent);
            sendEvent(event);
        }
    };

    public final DatabaseFinder databaseFinder;
    public final DatabaseConnectionFactory connectionFactory;

    /**
     * Default wiring: DefaultDatabaseConnectionFactory here, and DefaultDatabaseFinder through the
     * next constructor.
     */
    public SQLiteMonitor() {
        this(new DefaultDatabaseConnectionFactory());
    }

    public SQLiteMonitor(@NonNull DatabaseConnectionFactory connectionFactory) {
        this(new DefaultDatabaseFinder(), connectionFactory);
    }

    /**
     * Every constructor ends here, and the finder and factory stay fixed for the life of the
     * monitor.
     */
    public SQLiteMonitor(@NonNull DatabaseFinder databaseFinder, @NonNull DatabaseConnectionFactory connectionFactory) {
        this.databaseFinder = databaseFinder;
        this.connectionFactory = connectionFactory;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setup() {
        on(ListDatabasesRequest.class, new AnsRequestHandler() {
            @Override
            public void handle(int requestId, Object request, AnsRequestResponder responder) {
                ListDatabasesRequest listDatabases = (ListDatabasesRequest) request;
                // Each list request rescans and replaces the cache, so later queries see database
                // files created since the previous scan.
                Map<String, Database> databases = databaseFinder.findDatabases(getContext(), new SqlStatementFilter());
                cachedDatabases.set(databases);
                responder.respond(new DatabaseListResponse(
                        aggregate(databases)));
            }
        });
        on(ExecuteQueryRequest.class, new AnsRequestHandler() {
            @Override
            public void handle(int id, Object request, AnsRequestResponder responder) {
                ExecuteQueryRequest executeQuery = (ExecuteQueryRequest) request;

                // find database by id
                Map<String, Database> databases = cachedDatabases.get();
                // With no list request yet there is no cache; scanning here still resolves ids,
                // because they are derived the same way from file paths.
                if (databases == null) {
                    databases = databaseFinder.findDatabases(getContext(), new SqlStatementFilter());
                    cachedDatabases.set(databases);
                }
                // An id missing from the cached map, for example one for a file created after the
                // last scan, gets an error response instead of an exception.
                Database database = databases.get(executeQuery.databaseId);
                if (database == null) {
                    responder.error("Database is not found");
                    return;
                }

                // lookup connection
                DatabaseConnection connection = getOrCreateConnection(database);
                // The cast requires the factory to produce an SQLiteDatabaseConnection; any other
                // subclass would throw ClassCastException here.
                SQLiteDatabaseConnection sqliteConnection = (SQLiteDatabaseConnection) connection;

                // execute query
                SQLQueryResult queryResult = executeRawQuery(sqliteConnection, executeQuery.query);

                int version = getVersion(sqliteConnection);

                responder.respond(new ExecuteQueryResponse(
                        version, queryResult));
            }
        });
    }

    @Override
    public void start() {
        DatabaseEventBus.getInstance().addListener(databaseEventListener);
    }

    @Override
    public void stop() {
        // Each handle is closed and then nulled, so open() on a wrapper still held elsewhere would
        // reopen it.
        for (DatabaseConnection connection : connections.values()) {
            SQLiteDatabaseConnection sqliteConnection = (SQLiteDatabaseConnection) connection;
            SQLiteDatabase sqliteDatabase = sqliteConnection.sqliteDatabase;
            if (sqliteDatabase != null) {
                sqliteDatabase.close();
                sqliteConnection.sqliteDatabase = null;
            }
        }
        // Clearing drops the wrappers, and the next query creates new ones through the factory.
        connections.clear();

        DatabaseEventBus.getInstance().removeListener(databaseEventListener);
    }

    /**
     * Synchronized so two concurrent requests for the same database share one connection rather
     * than each creating and storing its own.
     */
    @NonNull
    private synchronized DatabaseConnection getOrCreateConnection(final Database database) {
        DatabaseConnection connection = connections.get(database);
        if (connection == null) {
            connection = connectionFactory.createDatabaseConnection(database);
            connections.put(database, connection);
        }
        return connection;
    }

    private int getVersion(SQLiteDatabaseConnection connection) {
        // open() comes first because after stop, or before any query, the handle may be null or
        // closed.
        connection.open();
        return connection.sqliteDatabase.getVersion();
    }

    private SQLQueryResult executeRawQuery(SQLiteDatabaseConnection connection, String sql) {
        connection.open();

        // The SQL is passed as given, with no bind arguments.
        Cursor cursor = connection.sqliteDatabase.rawQuery(sql, null);
        // Everything that reads the cursor sits inside the try, so the cursor is closed even if
        // reading a column throws.
        try {

        String[] cols = new String[cursor.getColumnCount()];
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            cols[i] = cursor.getColumnName(i);
        }
        // The count only presizes the row list.
        final int rowCount = cursor.getCount();

        final List<String[]> rows = new ArrayList<>(rowCount);
        // moveToFirst returns false for an empty result, which leaves rows empty while cols still
        // lists the column names.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                String row[] = new String[cursor.getColumnCount()];
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    int type = cursor.getType(i);
                    String value;
                    switch (type) {
                        case Cursor.FIELD_TYPE_NULL:
                            // SQL NULL becomes the text "null", which looks the same as a stored
                            // string "null".
                            value = "null";
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            // Base64.DEFAULT wraps lines at 76 characters and adds a trailing
                            // newline; for example the bytes {1,2,3} become "AQID\n".
                            value = Base64.encodeToString(cursor.getBlob(i), Base64.DEFAULT);
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            value = cursor.getString(i);
                            break;
                        case Cursor.FIELD_TYPE_INTEGER:
                            // Integers are read as long, so 42 becomes "42"; floats go through
                            // Double.toString, so 0.5 becomes "0.5" and 1e20 becomes "1.0E20".
                            value = Long.toString(cursor.getLong(i));
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            value = Double.toString(cursor.getDouble(i));
                            break;
                        default:
                            value = "Unknown column type: " + type;
                            break;
                    }
                    row[i] = value;
                }

                rows.add(row);

                // Advancing at the end of the loop body lets isAfterLast end the loop just after
                // the last row has been added.
                cursor.moveToNext();
            }
        }

        return new SQLQueryResult(cols, rows);
        } finally {
            cursor.close();
        }
    }

    /**
     * Flattens the id map into a list in the map's iteration order, which is unspecified for the
     * HashMap that DefaultDatabaseFinder returns.
     */
    private List<NamedDatabase> aggregate(Map<String, Database> databases) {
        final List<NamedDatabase> namedDatabases = new ArrayList<>(databases.size());
        for (Map.Entry<String, Database> databaseEntry : databases.entrySet()) {
            String id = databaseEntry.getKey();
            Database database = databaseEntry.getValue();
            final NamedDatabase namedDatabase = new NamedDatabase(id, database);
            namedDatabases.add(namedDatabase);
        }
        return namedDatabases;
    }

    public interface DatabaseFinder {
        @NonNull
        Map<String, Database> findDatabases(@NonNull Context context, @NonNull DatabaseFilter filter);
    }

    /**
     * Hashes the UTF-8 bytes with SHA-1 and returns 40 lowercase hex characters.
     */
    public static String sha1Hex(String data) {
        return ByteString.encodeUtf8(data).sha1().hex();
    }

    /**
     * Receives the bare file name from Context.databaseList(), after sidecar files have already
     * been dropped.
     */
    public interface DatabaseFilter {
        boolean accepts(@NonNull String databaseName);
    }

    public interface DatabaseConnectionFactory {
        @NonNull
        DatabaseConnection createDatabaseConnection(@NonNull Database database);
    }

    public static final class DefaultDatabaseFinder implements DatabaseFinder {

        /**
         * Matches whole names ending in -journal, -wal, -shm or -corrupt, such as "app.db-wal", so
         * companion files of a database are not listed as databases themselves.
         */
        public static final Pattern sidecarPattern = Pattern.compile(".*-(journal|wal|shm|corrupt)");

        @Override
        @NonNull
        public Map<String, Database> findDatabases(@NonNull Context context, @NonNull DatabaseFilter filter) {
            final Map<String, Database> databases = new HashMap<>();

            try {
                String[] databaseFiles = context.databaseList();

                for (String databaseFile : databaseFiles) {
                    // skip auxiliary files
                    if (sidecarPattern.matcher(databaseFile).matches()) {
                        continue;
                    }

                    // filter
                    if (!filter.accepts(databaseFile)) {
                        continue;
                    }

                    File file = context.getDatabasePath(databaseFile);
                    // Keying by the SHA-1 of the absolute path gives a file the same id in every
                    // scan; the value keeps the bare name and the File.
                    databases.put(sha1Hex(file.getAbsolutePath()), new Database(databaseFile, file));
                }
            } catch (Exception e) {
                // Any failure is logged, and whatever was collected up to that point, possibly
                // nothing, is returned so the request still gets an answer.
                CyrarixLogger.e(e);
            }

            return databases;
        }
    }

    public static final class DefaultDatabaseConnectionFactory implements DatabaseConnectionFactory {
        @NonNull
        @Override
        public DatabaseConnection createDatabaseConnection(@NonNull Database database) {
            // Returns an unopened wrapper; the file is opened only when the first query or version
            // read calls open().
            return new SQLiteDatabaseConnection(database);
        }
    }

}
