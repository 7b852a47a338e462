/*
 * Gson request body that carries a list of Long ids under schoolWikiIds, where the add request
 * takes a single id.
 */
package com.renvator.school.data.model

import com.google.gson.annotations.SerializedName

data class CompareRemoveRequest(
    @SerializedName("schoolWikiIds") val schoolWikiIds: List<Long>,
)
