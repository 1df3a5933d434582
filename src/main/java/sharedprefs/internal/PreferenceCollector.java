/*
 * Turns a map of named SharedPreferences into a list of FileContent records, one per map entry, in
 * the map's iteration order. For each file it wraps every stored value as a typed PreferenceValue.
 * It then lets the Filter drop or change entries by file name, and turns what remains into
 * PreferenceEntry items.
 */
package sharedprefs.internal;

import android.content.SharedPreferences;

import com.cyrarix.sdk.monitors.sharedprefs.SharedPreferencesMonitor;
import com.cyrarix.sdk.monitors.sharedprefs.model.FileContent;
import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceEntry;
import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceType;
import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceValue;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class PreferenceCollector {

  public final SharedPreferencesMonitor.Filter filter;

  public PreferenceCollector(SharedPreferencesMonitor.Filter filter) {
    this.filter = filter;
  }

  public List<FileContent> collectPreferences(Map<String, SharedPreferences> preferenceMap) {
    List<FileContent> files = new LinkedList<>();
    for (Map.Entry<String, SharedPreferences> entry : preferenceMap.entrySet()) {
      final SharedPreferences preference = entry.getValue();
      Map<String, PreferenceValue> map = new HashMap<>();
      for (Map.Entry<String, ?> e : preference.getAll().entrySet()) {
        map.put(e.getKey(), toPreferenceValue(e.getValue()));
      }
      // The filter sees the file name and the full typed map, and only what it returns is
      // reported, so a file whose entries are all filtered out still yields a FileContent with an
      // empty list.
      Map<String, PreferenceValue> filtered = filter.filter(entry.getKey(), map);
      List<PreferenceEntry> entries = new LinkedList<>();
      for (Map.Entry<String, PreferenceValue> e : filtered.entrySet()) {
        entries.add(new PreferenceEntry(e.getKey(), e.getValue()));
      }
      files.add(new FileContent(entry.getKey(), entries));
    }

    return files;
  }

  public static PreferenceValue toPreferenceValue(Object value) {
    final PreferenceType type;
    if (value instanceof String) {
      type = PreferenceType.STRING;
    } else if (value instanceof Boolean) {
      type = PreferenceType.BOOLEAN;
    } else if (value instanceof Long) {
      type = PreferenceType.LONG;
    } else if (value instanceof Integer) {
      type = PreferenceType.INTEGER;
    } else if (value instanceof Float) {
      type = PreferenceType.FLOAT;
    } else {
      // Anything else, null included, falls through to STRING_SET.
      type = PreferenceType.STRING_SET;
    }

    return new PreferenceValue(value, type);
  }
}
