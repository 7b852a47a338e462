/*
 * Holds a Gson-mapped ranking entry of rank, year and board, each nullable and null by default.
 */
package com.renvator.school.data.repository

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 1)
data class RankingEntryJson(
    @SerializedName("rank") val rank: Int? = null,
    @SerializedName("year") val year: Int? = null,
    @SerializedName("board") val board: String? = null
)
