/*
 * Keeps an in-memory comparison list of schools behind the FavoriteRepository interface, capped at
 * five entries. Each suspend operation holds one mutex and first asks an environment value whether
 * to fail with a preset error before touching the list. Adds assign a rank from list position,
 * listing sorts by rank, and removal takes ids or clears everything. The replace and count helpers
 * work on the list without taking the mutex.
 */
package com.renvator.school.data.repository

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.school.model.CompareItem

/// Mock repository for school comparison with a 5-item selection limit
@Singleton
class SchoolCompareMockRepository(
    private val envProvider: (String) -> String?
) : FavoriteRepository {

    /**
     * Reads the process environment; the primary constructor accepts any key lookup instead.
     */
    @Inject
    constructor() : this({ key -> System.getenv(key) })
    
    companion object {
        const val MAX_ITEMS = 5
    }
    
    private val mutex = Mutex()
    private val schools = mutableListOf<CompareItem>()
    
    override suspend fun compareList(): Result<List<CompareItem>> = mutex.withLock {
        getMockError()?.let { error ->
            return@withLock Result.failure(error)
        }
        // Missing ranks sort as 0, ahead of ranked items; sortedBy hands back a new list.
        Result.success(schools.sortedBy { it.rank ?: 0 })
    }
    
    override suspend fun compareAdd(item: CompareItem): Result<Boolean> = mutex.withLock {
        getMockError()?.let { error ->
            return@withLock Result.failure(error)
        }
        
        // Check if school already exists
        if (schools.any { it.schoolId == item.schoolId }) {
            // A duplicate add reports success and leaves the stored entry unchanged.
            return@withLock Result.success(true)
        }
        
        // Check if adding would exceed MAX_ITEMS limit (5 schools in comparison)
        if (schools.size >= MAX_ITEMS) {
            // The duplicate check runs first, so re-adding a school already in a full list still
            // succeeds.
            return@withLock Result.failure(SchoolCompareError.PoolFull)
        }
        
        // With two schools stored, an unranked item gets rank 3; a supplied rank is kept, and
        // ranks are not renumbered after removals.
        val position = (schools.size + 1)
        schools.add(item.copy(inCompare = true, rank = item.rank ?: position))
        return@withLock Result.success(true)
    }
    
    override suspend fun compareRemove(schoolWikiIds: List<Long>): Result<Boolean> = mutex.withLock {
        getMockError()?.let { error ->
            return@withLock Result.failure(error)
        }
        
        // An empty id list removes every school
        if (schoolWikiIds.isEmpty()) {
            schools.clear()
        } else {
            // Ids not in the list are ignored.
            schools.removeAll { schoolWikiIds.contains(it.schoolId) }
        }
        
        return@withLock Result.success(true)
    }
    
    /**
     * Items are stored as given, with no limit, duplicate check or rank assignment.
     */
    fun replaceSchools(items: List<CompareItem>) {
        schools.clear()
        schools.addAll(items)
    }
    
    fun getSchoolCount(): Int = schools.size
    
    private fun getMockError(): SchoolCompareError? {
        // The lookup runs on every call; an unset or unrecognised value yields null and the
        // operation proceeds.
        return when (envProvider("SCHOOL_COMPARE_MOCK_ERROR")) {
            "timeout" -> SchoolCompareError.Network
            "403" -> SchoolCompareError.Forbidden
            "404" -> SchoolCompareError.NotFound
            "json" -> SchoolCompareError.Decode
            "poolFull" -> SchoolCompareError.PoolFull
            else -> null
        }
    }
}
