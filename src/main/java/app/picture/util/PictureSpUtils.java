/*
 * Static wrappers over one private SharedPreferences file named PictureSpUtils. getPreferences
 * caches the instance in a static field on first use, and every helper goes through it.
 */
package app.picture.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PictureSpUtils {

    public static SharedPreferences sharedPreferences;

    public static SharedPreferences getPreferences(Context context) {
        if (sharedPreferences == null) {
            // Only the first context passed opens the file; later contexts are ignored once the
            // cache is set.
            sharedPreferences = context.getSharedPreferences("PictureSpUtils", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    public static boolean hasKey(Context context, String key) {
        SharedPreferences pref = getPreferences(context);
        return pref.contains(key);
    }


    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

}
