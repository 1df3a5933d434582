/*
 * Keeps typed values in one private SharedPreferences file. Each value is keyed either by a Keys
 * constant's name() or by a raw string. Dates are stored as decimal epoch-millisecond strings,
 * Time values as their toString() form, and objects and lists as Gson JSON, so each getter only
 * reads what its matching put method wrote. Put methods write through the shared editor and commit
 * synchronously, while the remove methods use a fresh editor and apply asynchronously. getInstance
 * builds one shared instance from the first context it receives and ignores the contexts passed
 * later.
 */
package com.bratanor.hyperinutils.old.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.Time;
import android.util.Log;
import android.util.TimeFormatException;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppPreferences {
    public static final String SYSTEM_LANGUAGE = "system-language";
    public static final String SELECTED_LANGUAGE = "selected-language";
    /**
     * Set once by getInstance. Later calls return it no matter which context they pass.
     */
    public static AppPreferences instance;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public AppPreferences(final Context appContext) {

        // Every instance opens the same named file, so instances created directly and the shared
        // one see the same values.
        preferences = appContext.getSharedPreferences("com.bratanor.app",
                Context.MODE_PRIVATE);
        // This single editor is reused by every put method and by the failure paths of the JSON
        // getters, each of which commits right away.
        editor = preferences.edit();

    }

    public static AppPreferences getInstance(final Context appContext) {
        if (instance == null) {
            instance = new AppPreferences(appContext);
        }
        return instance;
    }

    /**
     * The passed object must implement ArrayInitialization. It is filled in place from the string
     * under key, which is an empty string when the key is missing, and then returned. Any other
     * object gives null. putArray is the writing side and stores toString().
     */
    public <T> T getArray(final Keys key, final T array) {
        try {
            ((ArrayInitialization) array).initializeFromString(getString(key));
            return array;
        } catch (final ClassCastException cce) {
            return null;
        }
    }

    public boolean getBoolean(final Keys key, final boolean defaultValue) {
        return preferences.getBoolean(key.name(), defaultValue);
    }

    public boolean getBoolean(final String name,
                              final boolean defaultValue) {
        return preferences.getBoolean(name, defaultValue);
    }

    /**
     * Tells an absent key (null) apart from a stored false. The false default is never returned
     * for a key that exists.
     */
    public Boolean getBooleanOrNull(final String name) {
        if (preferences.contains(name)) {
            return preferences.getBoolean(name, false);
        } else {
            return null;
        }
    }

    /**
     * Delegates to the string overload, so defaultValue must be non-null because its time is read
     * before the lookup.
     */
    public Date getDate(final Keys key, Date defaultValue) {
        defaultValue = getDate(key.name(), defaultValue);
        return defaultValue;

    }

    /**
     * The stored value is parsed as epoch milliseconds. A missing key gives null, while a
     * non-numeric value lets NumberFormatException propagate.
     */
    public Date getDate(final String name) {
        final String value = preferences.getString(name, null);
        if (value != null) {
            return new Date(Long.parseLong(value));
        } else {
            return null;
        }

    }

    /**
     * The default is turned into its millisecond string so that it goes through the same parse as
     * a stored value. For example, a default of 1000 ms becomes "1000" and comes back as
     * Date(1000). If the stored text fails to parse, the error is logged and a copy of the default
     * is returned.
     */
    public Date getDate(final String name, final Date defaultValue) {

        final String value = String.valueOf(defaultValue.getTime());
        final String result = preferences.getString(name, value);

        Date date = new Date();
        try {
            date.setTime(Long.valueOf(result));
        } catch (final NumberFormatException nfe) {
            Log.e("Error", "Error while parsing shared preferences date " + result);
            nfe.printStackTrace();
            date = new Date(defaultValue.getTime());
        }
        return date;

    }

    /**
     * Returns 0 when the key is missing.
     */
    public int getInteger(final Keys key) {
        return preferences.getInt(key.name(), 0);
    }

    public int getInteger(final String name) {
        return preferences.getInt(name, 0);
    }

    /**
     * Expects a JSON array of objects, as written by putList, and deserializes each element
     * separately into type. A missing or empty value gives an empty list. If any element fails,
     * the key is deleted and the list holds only the elements parsed before the failure.
     */
    public <T> List<T> getList(final Class<T> type, final String name) {
        final Gson g = new Gson();
        final String json = preferences.getString(name, "");
        final List<T> results = Lists.newArrayList();
        if (!Strings.isNullOrEmpty(json)) {
            try {
                final JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    final JSONObject content = array.getJSONObject(i);
                    results.add(g.fromJson(content.toString(), type));
                }
            } catch (final Exception e) {
                editor.remove(name);
                editor.commit();
            }
        }
        return results;
    }


    public long getLong(final String name) {
        return preferences.getLong(name, 0);
    }


    /**
     * Unlike getTime, this never returns null. A missing key or unparseable text yields a freshly
     * constructed Time.
     */
    public Time getNullSafeTime(final String name) {
        final String value = preferences.getString(name, null);
        final Time result = new Time();
        if (value != null) {
            try {
                result.parse(value);
            } catch (final TimeFormatException tfe) {
                // result is already intialized to 0.
            }
        }
        return result;
    }


    /**
     * type needs an accessible no-argument constructor. Without one the method returns null even
     * if JSON is stored. A missing value returns that fresh instance. Malformed JSON deletes the
     * key and also returns the fresh instance. Only JsonSyntaxException is caught here.
     */
    public <T> T getObject(final Class<T> type, final String name) {
        final T result;
        try {
            result = type.newInstance();
        } catch (final Exception ie) {
            return null;
        }
        final Gson g = new Gson();
        final String json = preferences.getString(name, "");
        if (!Strings.isNullOrEmpty(json)) {
            try {
                return g.fromJson(json, type);
            } catch (final JsonSyntaxException jse) {
                editor.remove(name);
                editor.commit();
                return result;
            }
        } else {
            return result;
        }
    }

    /**
     * Returns the stored object, or null if it is missing or cannot be parsed.
     */
    public <T> T getObjectOrNull(final Class<T> type, final String name) {
        final Gson g = new Gson();
        final String json = preferences.getString(name, null);
        if (!Strings.isNullOrEmpty(json)) {
            try {
                return g.fromJson(json, type);
            } catch (final JsonSyntaxException jse) {
                // Deleting the unparseable value makes later reads take the missing-value path.
                editor.remove(name);
                editor.commit();
                return null;
            }
        } else {
            return null;
        }

    }

    public String getString(final Keys key) {
        return getString(key.name());
    }

    /**
     * A missing key yields an empty string. getStringOrNull gives null instead.
     */
    public String getString(final String key) {
        return getString(key, "");
    }

    public String getString(final String key,
                            final String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public String getStringOrNull(final Keys key) {
        return getStringOrNull(key.name());
    }

    public String getStringOrNull(final String name) {
        return getString(name, null);
    }

    /**
     * Returns null only when the key is absent. Text that fails to parse still yields a fresh
     * Time.
     */
    public Time getTime(final String name) {
        final String value = preferences.getString(name, null);
        final Time result;
        if (value != null) {
            result = new Time();
            try {
                result.parse(value);
            } catch (final TimeFormatException tfe) {
                // result is already intialized to 0.
            }
        } else {
            result = null;
        }
        return result;
    }

    public boolean hasKey(final String name) {
        return preferences.contains(name);
    }

    /**
     * Stores toString(), so reading it back through getArray works only if initializeFromString
     * accepts that text. A null argument writes nothing.
     */
    public void putArray(final String name, final Object arrayset) {
        if (arrayset != null) {
            putString(name, arrayset.toString());
        }
    }

    public void putBoolean(final Keys key, final boolean value) {
        editor.putBoolean(key.name(), value);
        editor.commit();
    }

    public void putBoolean(final String key, final boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * A null key or date writes nothing. The millisecond string matches what getDate parses.
     */
    public void putDate(final Keys key, final Date date) {
        if (key != null && date != null) {
            final String value = Long.toString(date.getTime());
            editor.putString(key.name(), value);
            editor.commit();
        }
    }

    public void putDate(final String key, final Date date) {
        if (key != null && date != null) {
            final String value = Long.toString(date.getTime());
            editor.putString(key, value);
            editor.commit();
        }
    }

    public void putInteger(final String key, final int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public <T> void putList(final List<T> list, final String name) {
        putObject(list, name);
    }

    /**
     * Stores the same millisecond format as putDate but has no null check, so date must be
     * non-null.
     */
    public void putLocalizedDate(final String key, final Date date) {
        final String value = Long.toString(date.getTime());
        editor.putString(key, value);
        editor.commit();
    }

    public void putLong(final String name, final long value) {
        editor.putLong(name, value);
        editor.commit();
    }

    /**
     * putList also goes through here, so a list is stored as a JSON array, which getList reads
     * element by element.
     */
    public <T> void putObject(final T t, final String name) {
        final Gson g = new Gson();
        final String result = g.toJson(t);
        editor.putString(name, result);
        editor.commit();
    }

    public void putString(final String name, final String value) {
        editor.putString(name, value);
        editor.commit();
    }

    public void putTime(final String name, final Time time) {
        if (name != null && time != null) {
            final String value = time.toString();
            editor.putString(name, value);
            editor.commit();
        }
    }

    /**
     * Uses its own editor and apply(), which writes to disk asynchronously and leaves the shared
     * editor untouched.
     */
    public void remove(final String key) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Removes keys from shared preferences
     *
     * @param keys List of keys to remove
     */
    public void remove(final List<String> keys) {
        // All keys are removed in one apply().
        final SharedPreferences.Editor editor = preferences.edit();
        for (final String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    /**
     * Removes the keys from shared preferences
     *
     * @param keys List of keys to remove
     */
    public void removeKeys(final List<Keys> keys) {
        // One apply() covers every enum key's name().
        final SharedPreferences.Editor editor = preferences.edit();
        for (final Keys key : keys) {
            editor.remove(key.name());
        }
        editor.apply();
    }

    /**
     * Each constant's name() is the stored key, so renaming a constant orphans values saved under
     * the old name.
     */
    public enum Keys {
        REGISTER_VIEW_SHOWN, VERIFICATION_SENT_DATE, PARKING_BENEFIT_ENDS, EAT_AND_COLLECT_TOKEN, GPS_NOTIFICATION_NEEDED, LAST_NUMBER_TO_RECEIVE_PHONE_CHANGE_CODE, SHOW_INSTRUCTIONS, CHINESE_STROKES_MAP, DEVICE_TOKEN
    }
}
