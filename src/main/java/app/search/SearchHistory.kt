package app.search

import android.content.Context
import app.util.PreferenceUtil

/**
 * This class is responsible of managing the users search history.
 *
 */
public object SearchHistory {
    /**
     * The key used for the preference that is responsible of storing the string which contains the search history
     */
    public const val searchHistoryKey: String = "search_history"

    /**
     * Removes all the entries from the [searchHistoryKey]
     */
    public fun clearSearchHistory(context: Context) {
        // Clearing writes an empty string instead of removing the key, so the preference stays
        // present.
        PreferenceUtil.putString(context, searchHistoryKey, "")
    }
}
