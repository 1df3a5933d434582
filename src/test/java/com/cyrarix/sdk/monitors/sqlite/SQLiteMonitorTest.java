package com.cyrarix.sdk.monitors.sqlite;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.cyrarix.sdk.events.storage.EventsDbHelper;
import com.cyrarix.sdk.monitors.MonitorHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SQLiteMonitorTest {

    private static Map data(Object answer) {
        assertEquals(answer.toString(), true, ((Map) answer).get("ok"));
        return (Map) ((Map) answer).get("data");
    }

    @Test
    public void listsTheAppsDatabasesButNotTheSdksOwnAndRunsAQuery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = app.openOrCreateDatabase("shop.db", 0, null);
        db.execSQL("CREATE TABLE items (name TEXT, price REAL, note TEXT)");
        db.execSQL("INSERT INTO items VALUES ('tea', 2.5, NULL)");
        db.setVersion(3);
        db.close();
        new EventsDbHelper(app).getWritableDatabase().close();
        MonitorHarness sdk = new MonitorHarness(new SQLiteMonitor());

        List databases = (List) data(sdk.request("sqlite.list-databases", new HashMap<>())).get("databases");
        System.out.println("sqlite.list-databases: " + databases);
        assertEquals(1, databases.size());
        Map shop = (Map) databases.get(0);
        assertEquals("shop.db", shop.get("name"));

        Map<String, Object> query = new HashMap<>();
        query.put("databaseId", shop.get("id"));
        query.put("query", "SELECT name, price, note FROM items");
        Map answer = data(sdk.request("sqlite.execute-query", query));
        System.out.println("sqlite.execute-query: " + answer);
        assertEquals(3, ((Number) answer.get("version")).intValue());
        Map result = (Map) answer.get("result");
        assertEquals(Arrays.asList("name", "price", "note"), result.get("columns"));
        assertEquals(Arrays.asList(Arrays.asList("tea", "2.5", "null")), result.get("rows"));
    }
}
