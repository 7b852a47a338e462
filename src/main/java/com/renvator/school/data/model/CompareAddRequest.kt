package com.renvator.school.data.model

import D3.c

/**
 * Adds one school to comparison, sent under the singular key schoolWikiId.
 */
data class CompareAddRequest(
    @c("schoolWikiId") val schoolWikiId: Long,
)
