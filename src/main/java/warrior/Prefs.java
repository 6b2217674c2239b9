/*
 * Wraps one private SharedPreferences file in static helpers that open the file again on each
 * call. Writes use apply, so each call returns before its disk write.
 */
package warrior;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, kept in the file "SAGA_PREFS_KEY" that other classes also read directly.
 */
public abstract class Prefs {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("SAGA_PREFS_KEY", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    /**
     * Each put edits and applies a single key. Readers in the same process see the new value at
     * once, even before it is on disk.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
