package com.renvator.module_common.model.ads

/** How an ad or quick entry opens: an in-app route (its uri) or a web page (its jumpUrl). */
enum class JumpType(val value: Int) {
    ROUTE(1), URL(2);

    companion object {
        fun fromValue(value: Int): JumpType? = entries.firstOrNull { it.value == value }
    }
}
