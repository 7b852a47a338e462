package com.renvator.school.data.model

import D3.c

/**
 * Removes several schools at once; the key is plural, unlike the add request.
 */
data class CompareRemoveRequest(
    @c("schoolWikiIds") val schoolWikiIds: List<Long>,
)
