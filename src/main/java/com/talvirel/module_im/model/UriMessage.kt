package com.talvirel.module_im.model

import org.json.JSONObject

/**
 * The page a push opens: the "uri" of its otherData JSON.
 */
data class UriMessage(val uriValue: String) {
    companion object {
        /** Null when the JSON is malformed or names no uri. */
        fun fromJson(json: String?): UriMessage? =
            runCatching { JSONObject(json!!).optString("uri") }.getOrNull()?.takeIf { it.isNotEmpty() }?.let(::UriMessage)
    }
}
