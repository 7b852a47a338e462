/*
 * Describes one school as nullable strings plus an optional list of WikiField items, all
 * defaulting to null.
 */
package com.renvator.event.data

import androidx.annotation.Keep

@Keep
data class SchoolWikiEntry(
    val wikiId: String? = null,
    val name: String? = null,
    val logo: String? = null,
    val studentCount: String? = null,
    val curriculum: String? = null,
    val tuition: String? = null,
    val enrollment: String? = null,
    val fields: List<WikiField>? = null,
)
