package com.renvator.school.data.repository

import com.renvator.school.data.model.SchoolDetailResponse
import com.renvator.school.data.model.SchoolListFilters
import com.renvator.school.data.model.SchoolListItem
import com.renvator.school.data.model.SchoolListRequest
import com.renvator.school.data.model.SchoolListResponseData

/**
 * Each call delivers its result wrapped in a Result.
 */
interface SchoolRepository {
    /**
     * The keyword may be null, which is also what an omitted keyword becomes.
     */
    suspend fun fetchFavoritePage(current: Long, size: Long, keyword: String? = null): Result<SchoolListResponseData>

    suspend fun fetchFilters(): Result<SchoolListFilters>

    suspend fun fetchSchoolDetail(schoolId: Long): Result<SchoolDetailResponse>

    suspend fun fetchSchoolList(): Result<List<SchoolListItem>>

    suspend fun querySchools(req: SchoolListRequest): Result<SchoolListResponseData>

    /**
     * The page token may be null; an omitted page size becomes 20.
     */
    suspend fun searchRecommendPosts(keyword: String, pageToken: String?, pageSize: Int = 20): Result<SchoolRecommendPostPage>

    suspend fun updateFavorite(schoolId: Long, add: Boolean): Result<Unit>
}
