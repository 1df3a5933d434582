/*
 * Writes one typed value into a named SharedPreferences file, choosing the editor call from the
 * value's PreferenceType.
 */
package sharedprefs.internal;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceValue;

import java.util.Collection;
import java.util.HashSet;

public final class PreferenceWriter {

  public final Context context;

  public PreferenceWriter(@NonNull Context context) {
    this.context = context;
  }

  public void putPreference(String prefName,
                            String key,
                            PreferenceValue value) throws TypeMismatchException {

    // A new editor is opened on each call, so each call stores exactly one key.
    SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
    switch (value.type) {
      case STRING:
        editor.putString(key, (String) value.data);
        break;
      case BOOLEAN:
        editor.putBoolean(key, (Boolean) value.data);
        break;
      case LONG:
        Object data = value.data;
        // Any of the four boxed number types is accepted and narrowed with longValue, so a Double
        // 3.9 is stored as 3.
        editor.putLong(key, data instanceof Long ? (Long) data :
            data instanceof Integer ? ((Integer) data).longValue() :
                data instanceof Double ? ((Double) data).longValue() :
                    ((Float) data).longValue());
        break;
      case INTEGER:
        editor.putInt(key, (Integer) value.data);
        break;
      case FLOAT:
        data = value.data;
        // Floats likewise accept Double, Integer or Long, so a Long 5 becomes 5.0f.
        editor.putFloat(key, data instanceof Double ? ((Double) data).floatValue() :
            data instanceof Integer ? ((Integer) data).floatValue() :
                data instanceof Long ? ((Long) data).floatValue() :
                    ((Float) data).floatValue());
        break;
      case STRING_SET:
        Collection<String> dataSet = (Collection<String>) value.data;
        // Copied into a fresh HashSet so the stored set does not share the caller's collection.
        editor.putStringSet(key, new HashSet<>(dataSet));
        break;
      default:
        throw new TypeMismatchException();
    }

    // apply updates the in-memory preferences at once and writes to disk in the background,
    // without reporting failure.
    editor.apply();
  }
}
