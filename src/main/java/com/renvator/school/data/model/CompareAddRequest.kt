/*
 * Gson request body that carries one schoolWikiId as a Long.
 */
package com.renvator.school.data.model

import com.google.gson.annotations.SerializedName

data class CompareAddRequest(
    @SerializedName("schoolWikiId") val schoolWikiId: Long,
)
