package com.renvator.module_common.util

/** Callbacks of the rich-text spans (missing from the first commit; members its callers use). */
object SpanCallbacks {
    interface SpanCallback {
        fun onTag(name: String, value: String)
        fun onText(text: String)
        fun onEmphasis(text: String)
        fun onSpanClick(key: String, text: String)
    }

    /** What a link span stands for: its category and its text. */
    data class SpanInfo(val category: String?, val value: String?) {
        fun text(): String? = value
    }

    enum class Kind { USER }

    /** One click on a link span: the span's name, place, kind and what it stands for. */
    data class SpanTrack(
        val name: String,
        val start: Int,
        val end: Int,
        val kind: Kind,
        val category: String?,
        val text: String?,
        val key: String
    )

    fun buildSpanInfo(category: String?, text: String): SpanInfo = SpanInfo(category, text)
}
