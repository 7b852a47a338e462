/*
 * Reads, saves and clears search-history string lists stored in MMKV under a caller-given key,
 * with the list stored as JSON that Gson decodes.
 */
package core.util

import com.google.gson.Gson
import app.kvstore.MmkvUtils
import com.google.gson.reflect.TypeToken
import kotlin.collections.emptyList

object CoreCacheUtil {
    ///搜索历史
    private const val SEARCH_HISTORY = "square_search"

    fun getSearchHistory(type: String? = ""): ArrayList<String>? {
        // A null key yields a new empty list, while the default empty-string key is read like any
        // other key.
        if (type == null) return arrayListOf()

        val history = MmkvUtils.getMmkv().getString(type, null)?.let {
            try {
                // Malformed JSON, or JSON that decodes to null and trips the !!, is caught and
                // treated as no history.
                Gson().fromJson<List<String>>(it, SearchHistoryType().type)!!
            } catch (e: Exception) {
                emptyList()
            }
        } ?: emptyList()
        return if (history.isNullOrEmpty()) {
            arrayListOf()
        } else {
            history as ArrayList<String>
        }
    }

    class SearchHistoryType : TypeToken<List<String>>()

    fun saveSearchHistory(type: String?, list: List<String>?) {
        /**
         * A null key skips saving entirely.
         */
        type?.let { MmkvUtils.putList(it, list) }
    }

    fun clearSearchHistory() {
        MmkvUtils.remove(SEARCH_HISTORY)
    }

}
