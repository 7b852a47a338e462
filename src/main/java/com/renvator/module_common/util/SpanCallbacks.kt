package com.renvator.module_common.util

/** Callbacks of the rich-text spans (missing from the first commit; members its callers use). */
object SpanCallbacks {
    interface SpanCallback {
        fun onTag(name: String, value: String)
        fun onText(text: String)
        fun onEmphasis(text: String)
    }
}
