package com.renvator.school.data.repository

import app.school.model.CompareItem

/**
 * The compare pool on the server; success or failure comes back as a Result.
 */
interface FavoriteRepository {
    suspend fun compareList(): Result<List<CompareItem>>

    suspend fun compareAdd(item: CompareItem): Result<Boolean>

    /**
     * Removes the schools whose ids are listed.
     */
    suspend fun compareRemove(schoolWikiIds: List<Long>): Result<Boolean>
}
