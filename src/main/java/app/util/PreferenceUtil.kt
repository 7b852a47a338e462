/*
 * Uses the file named by the package name plus "_preferences", which PreferenceManager's defaults
 * also use. putString writes with apply, so memory updates at once and disk later.
 */
package app.util

import android.content.Context

/** String values in the app's default shared preferences. */
object PreferenceUtil {
    private fun prefs(context: Context) =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(context: Context, key: String, defValue: String?): String? = prefs(context).getString(key, defValue)

    @JvmStatic
    fun putString(context: Context, key: String, value: String?) {
        prefs(context).edit().putString(key, value).apply()
    }
}
