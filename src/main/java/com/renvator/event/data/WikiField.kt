/*
 * One item of SchoolWikiEntry.fields: code, label and value, all nullable strings.
 */
package com.renvator.event.data

import androidx.annotation.Keep

@Keep
data class WikiField(
    val code: String? = null,
    val label: String? = null,
    val value: String? = null,
)
