package shared.core.util.io.prefs;

import android.content.Context;

import java.io.File;

public final class PreferenceFileUtils {

    /**
     * Deletes the preferences file name.xml in directory; false when there is no such file. The
     * values are cleared first so the app's instance of that file doesn't keep them.
     */
    public static boolean deletePreferences(Context context, File directory, String name) {
        File file = new File(directory, name + ".xml");
        if (!file.exists()) {
            return false;
        }
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
        return file.delete();
    }
}
