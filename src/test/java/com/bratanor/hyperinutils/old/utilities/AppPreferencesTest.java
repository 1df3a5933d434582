package com.bratanor.hyperinutils.old.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppPreferencesTest {

    public static class Cached {
        public String name;
    }

    private final AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void cachedObjectRoundTripsAndCorruptEntryIsDropped() {
        final Cached cached = new Cached();
        cached.name = "Centre";
        preferences.putObject(cached, "cached");
        assertEquals("Centre", preferences.getObjectOrNull(Cached.class, "cached").name);

        preferences.putString("cached", "{not json");
        assertNull(preferences.getObjectOrNull(Cached.class, "cached"));
        assertFalse(preferences.hasKey("cached"));
    }

    @Test
    public void datesAreStoredAsEpochMillis() {
        preferences.putDate("seen", new Date(1234567L));
        assertEquals("1234567", preferences.getString("seen"));
        assertEquals(new Date(1234567L), preferences.getDate("seen"));
        assertNull(preferences.getDate("never"));
    }
}
