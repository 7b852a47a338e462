/*
 * Two nullable count values, signup and collect, held as strings.
 */
package com.renvator.event.data

import androidx.annotation.Keep

@Keep
data class EventMyTabCount(
    val signup: String? = null,
    val collect: String? = null
)
