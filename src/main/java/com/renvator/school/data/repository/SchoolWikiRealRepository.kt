/*
 * Backs the school repository with HTTP calls: each endpoint is called with a JSON POST through
 * RxHttp with decoding turned off, the typed response is awaited, and the result is mapped into
 * app models. Every override returns a Result, and every network call is wrapped in runCatching
 * and then recoverCatching, so any failure ends as a SchoolWikiError from mapError. The two
 * card-page endpoints share toListResponse and toListItem to turn cards into
 * SchoolListResponseData. fetchSchoolList reuses fetchFavoritePage instead of having its own
 * endpoint. The class keeps no state between calls.
 */
package com.renvator.school.data.repository

import app.school.model.AdmissionType
import app.school.model.SchoolWikiCard
import school.AppSchoolWikiVO
import com.blankj.utilcode.util.GsonUtils
import com.renvator.school.data.model.SchoolDetailResponse
import com.renvator.school.data.model.SchoolListFilters
import com.renvator.school.data.model.SchoolListItem
import com.renvator.school.data.model.SchoolListPage
import com.renvator.school.data.model.SchoolListRequest
import com.renvator.school.data.model.SchoolListResponseData
import com.renvator.school.data.model.SchoolWikiCardPage
import enums.SearchType
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import javax.inject.Singleton
import rxhttp.wrapper.exception.ParseException
import rxhttp_common.RxHttp
import rxhttp_common.toAwaitResponse
import search.SearchApi

@Singleton
class SchoolWikiRealRepository @Inject constructor() : SchoolRepository {

    /**
     * Sends the id as the only body field and converts the AppSchoolWikiVO with
     * SchoolDetailResponseMapper.from inside the same runCatching, so an exception in that mapper
     * is also routed through mapError.
     */
    override suspend fun fetchSchoolDetail(schoolId: Long): Result<SchoolDetailResponse> =
        runCatching {
            RxHttp.postJson("/app/v1/school-wiki/detail")
                .setDecoderEnabled(false)
                .addAll(GsonUtils.toJson(mapOf("id" to schoolId)))
                .toAwaitResponse<AppSchoolWikiVO>()
                .await()
                .let(SchoolDetailResponseMapper::from)
        }.recoverCatching { error ->
            throw mapError(error)
        }

    override suspend fun fetchSchoolList(): Result<List<SchoolListItem>> {
        // Reads only the first favorites page with room for 200 rows, so a user with 250 favorites
        // gets the first 200, and the paging numbers are dropped.
        return fetchFavoritePage(current = 1, size = 200L)
            .map { response -> response.list.records }
    }

    override suspend fun searchRecommendPosts(
        keyword: String,
        pageToken: String?,
        pageSize: Int,
    ): Result<SchoolRecommendPostPage> =
        runCatching {
            // A null pageToken is sent as an empty string, and the search is fixed to the ITEM
            // search type.
            val pageResult = SearchApi.search(
                pageSize = pageSize,
                pageToken = pageToken.orEmpty(),
                keyword = keyword,
                searchType = SearchType.ITEM.value,
            )
                .await()
                .pageResult
            // A null pageResult yields no items, hasMore false and a null token, and rows whose
            // item is null are dropped by mapNotNull.
            SchoolRecommendPostPage(
                items = pageResult?.list.orEmpty().mapNotNull { row -> row.item },
                hasMore = pageResult?.hasMore == true,
                pageToken = pageResult?.pageTokenStr,
            )
        }.recoverCatching { error -> throw mapError(error) }

    override suspend fun querySchools(req: SchoolListRequest): Result<SchoolListResponseData> =
        runCatching {
            // The whole SchoolListRequest is serialized as the body, so its field names become the
            // JSON keys.
            toListResponse(
                RxHttp.postJson("/app/v1/school-wiki/page")
                    .setDecoderEnabled(false)
                    .addAll(GsonUtils.toJson(req))
                    .toAwaitResponse<SchoolWikiCardPage>()
                    .await(),
            )
        }.recoverCatching { error -> throw mapError(error) }

    override suspend fun updateFavorite(schoolId: Long, add: Boolean): Result<Unit> {
        return runCatching {
            // The add flag picks between the favorite and cancel endpoints, and both are sent the
            // same schoolWikiId body.
            val path = if (add) {
                "/app/v1/school-wiki/favorite"
            } else {
                "/app/v1/school-wiki/favorite/cancel"
            }
            RxHttp.postJson(path)
                .setDecoderEnabled(false)
                .addAll(GsonUtils.toJson(mapOf("schoolWikiId" to schoolId)))
                .toAwaitResponse<Boolean>()
                .await()
            // The Boolean from the server is discarded, so a false body still counts as success.
            // Only a thrown error becomes a failure.
            Unit
        }.recoverCatching { error -> throw mapError(error) }
    }

    override suspend fun fetchFilters(): Result<SchoolListFilters> {
        return runCatching {
            // No body is added because this endpoint takes no parameters.
            RxHttp.postJson("/app/v1/school-wiki/filter-options")
                .setDecoderEnabled(false)
                .toAwaitResponse<SchoolListFilters>()
                .await()
        }.recoverCatching { error -> throw mapError(error) }
    }

    override suspend fun fetchFavoritePage(
        current: Long,
        size: Long,
        keyword: String?,
    ): Result<SchoolListResponseData> {
        return runCatching {
            // The keyword key is left out when it is null or blank. For example, a keyword of "  "
            // sends only current and size.
            val body = buildMap<String, Any> {
                put("current", current)
                put("size", size)
                if (!keyword.isNullOrBlank()) {
                    put("keyword", keyword)
                }
            }
            // Both card-page endpoints convert their pages here, so changing this conversion
            // affects querySchools, fetchFavoritePage and fetchSchoolList.
            toListResponse(
                RxHttp.postJson("/app/v1/school-wiki/favorite/page")
                    .setDecoderEnabled(false)
                    .addAll(GsonUtils.toJson(body))
                    .toAwaitResponse<SchoolWikiCardPage>()
                    .await(),
            )
        }.recoverCatching { error -> throw mapError(error) }
    }

    /**
     * The Long paging fields are narrowed with toInt, and the filters part is always a fresh
     * SchoolListFilters() rather than anything from the server.
     */
    private fun toListResponse(page: SchoolWikiCardPage): SchoolListResponseData {
        val items = page.records.map(::toListItem)
        return SchoolListResponseData(
            SchoolListPage(
                page.current.toInt(),
                page.size.toInt(),
                page.total.toInt(),
                items,
            ),
            SchoolListFilters(),
        )
    }

    /**
     * A null card id becomes an empty id string and a null name becomes an empty name. Blank
     * descriptions are turned into null so that a blank value and a missing one look the same.
     */
    private fun toListItem(card: SchoolWikiCard): SchoolListItem {
        return SchoolListItem(
            id = card.id?.toString().orEmpty(),
            name = card.name.orEmpty(),
            logo = card.logo,
            gradeRangeRaw = card.gradeRangesDesc?.takeIf { it.isNotBlank() },
            schoolType = AdmissionType.fromValue(card.schoolType),
            schoolTypeDesc = card.schoolTypeDesc?.takeIf { it.isNotBlank() },
            isFavorite = card.favorited,
            inComparePool = card.inCompare,
        )
    }

    /**
     * page/search 卡片已返回 gradeRangesDesc，列表展示不再从 gradeRanges 本地派生。
     */
    @Deprecated(
        message = "page/search 卡片已返回 gradeRangesDesc，列表展示不再从 gradeRanges 本地派生",
    )
    /**
     * Collects every non-blank "grades" string value and joins them with " / ". For example,
     * [{"grades":"1-3"},{"grades":"4-6"},{"grades":""}] gives "1-3 / 4-6". When no non-blank match
     * is found, the result is null.
     */
    fun extractGradesText(rawGradeRanges: String?): String? {
        if (rawGradeRanges.isNullOrBlank() || rawGradeRanges == "[]") {
            return null
        }
        // Any exception during matching gives null instead of propagating to the caller.
        return runCatching {
            Regex("\"grades\"\\s*:\\s*\"([^\"]*)\"")
                .findAll(rawGradeRanges)
                .map { match -> match.groupValues[1] }
                .filter { value -> value.isNotBlank() }
                .toList()
                .takeIf { values -> values.isNotEmpty() }
                ?.joinToString(" / ")
        }.getOrNull()
    }

    /**
     * Already-mapped SchoolWikiError values are returned unchanged, so a failure mapped inside a
     * block stays as it is. IOException also covers the three subtypes listed before it. Any other
     * throwable becomes Unknown with an empty message when none is set.
     */
    private fun mapError(throwable: Throwable): SchoolWikiError {
        return when (throwable) {
            is SchoolWikiError -> throwable
            is ParseException ->
                when (throwable.errorCode.toIntOrNull()) {
                    // The error code is parsed as an integer, so a null or non-numeric code
                    // falls through to Unknown.
                    401, 403 -> SchoolWikiError.Forbidden
                    // Code 10010 is the only code that yields Offline, and it keeps the
                    // server message.
                    10010 -> SchoolWikiError.Offline(
                        raw = throwable.message.orEmpty(),
                    )
                    else -> SchoolWikiError.Unknown(
                        raw = throwable.message.orEmpty(),
                    )
                }
            is UnknownHostException,
            is ConnectException,
            is SocketTimeoutException,
            is IOException,
            -> SchoolWikiError.Network
            else -> SchoolWikiError.Unknown(
                raw = throwable.message.orEmpty(),
            )
        }
    }
}
