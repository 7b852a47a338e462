/*
 * Turns an optional JSON string into an LAAuthExtra through the shared Moshi instance, and yields
 * null instead of throwing.
 */
package app.model

import com.renvator.module_common.data.response.LAAuthExtraJsonAdapter
import com.renvator.module_common.util.JsonUtils

fun parseAuthExtra(json: String?): com.renvator.module_common.data.response.LAAuthExtra? {
    // Null, empty or whitespace-only input returns null before any parser is built.
    if (json.isNullOrBlank()) {
        return null
    }

    return try {
        val moshi = JsonUtils.moshi
        val adapter = LAAuthExtraJsonAdapter(moshi)
        adapter.fromJson(json)
    } catch (e: Exception) {
        // A parse exception is printed and swallowed, so callers see the same null for bad JSON as
        // for blank input.
        e.printStackTrace()
        null
    }
}
