package com.renvator.school.data.repository

import com.blankj.utilcode.util.GsonUtils
import com.renvator.school.data.model.CompareAddRequest
import com.renvator.school.data.model.CompareRemoveRequest
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import app.school.model.CompareItem
import app.school.model.SchoolWikiInfo
import network.ApiException
import rxhttp.toAwait
import rxhttp_common.RxHttp
import rxhttp_common.RxHttpParsers

/**
 * 对比清单真实实现。
 * POST /app/v1/school-wiki/compare → List<SchoolWikiInfo>
 * POST /app/v1/school-wiki/compare/add   body: CompareAddRequest
 * POST /app/v1/school-wiki/compare/remove body: CompareRemoveRequest
 */
@Singleton
class SchoolCompareRealRepository @Inject constructor() : FavoriteRepository {

    /**
     * The mapping in recoverCatching means a failed Result always holds the output of mapError.
     */
    override suspend fun compareList(): Result<List<CompareItem>> = runCatching {
        val rawList: List<SchoolWikiInfo> = RxHttp.postJson("/app/v1/school-wiki/compare")
            .setDecoderEnabled(false)
            .toAwait(RxHttpParsers.wrapResponseParser<List<SchoolWikiInfo>>(typeOf<List<SchoolWikiInfo>>().javaType))
            .await()

        // Rank is the 1-based position in the server list, counted before entries without an id
        // are dropped, so ranks can skip: if three entries arrive and the second has no id, the
        // items get ranks 1 and 3.
        rawList.mapIndexedNotNull { index, raw ->
            raw.toCompareItem(index = index + 1)
        }
    }.recoverCatching { throw mapError(it) }

    override suspend fun compareAdd(item: CompareItem): Result<Boolean> = runCatching {
        RxHttp.postJson("/app/v1/school-wiki/compare/add")
            .setDecoderEnabled(false)
            .addAll(GsonUtils.toJson(CompareAddRequest(item.schoolWikiId)))
            .toAwait(RxHttpParsers.wrapResponseParser<Boolean>(typeOf<Boolean>().javaType))
            .await()
        // The parsed Boolean is not read: success is reported whenever the request completes
        // without throwing.
        true
    }.recoverCatching { throw mapError(it) }

    override suspend fun compareRemove(schoolWikiIds: List<Long>): Result<Boolean> = runCatching {
        RxHttp.postJson("/app/v1/school-wiki/compare/remove")
            .setDecoderEnabled(false)
            .addAll(GsonUtils.toJson(CompareRemoveRequest(schoolWikiIds)))
            .toAwait(RxHttpParsers.wrapResponseParser<Boolean>(typeOf<Boolean>().javaType))
            .await()
        true
    }.recoverCatching { throw mapError(it) }

    /**
     * An error that is already a SchoolCompareError is returned as is, so mapping twice never
     * re-wraps it. A missing or non-numeric status code counts as 0 and becomes UnknownError.
     */
    fun mapError(e: Throwable): Throwable = when (e) {
        is SchoolCompareError -> e
        is ApiException -> when (e.statusCode?.toIntOrNull() ?: 0) {
            401, 403 -> SchoolCompareError.ForbiddenError
            else -> SchoolCompareError.UnknownError(e.message.orEmpty())
        }
        is UnknownHostException,
        is ConnectException,
        is SocketTimeoutException,
        is IOException -> SchoolCompareError.NetworkError
        else -> SchoolCompareError.UnknownError(e.message.orEmpty())
    }

    fun SchoolWikiInfo.toCompareItem(index: Int): CompareItem? {
        // Entries without idAlias are skipped, because the item cannot be added or removed without
        // an id.
        val id = idAlias ?: return null
        // A missing name becomes an empty string, and tuitionsDesc falls back to tuitionDesc when
        // it is null.
        return CompareItem(
            schoolWikiId = id,
            nameAliasB = nameAliasB ?: "",
            nameEn = nameEn,
            logoAlias = logoAlias,
            gradeRanges = gradeRanges,
            gradeRangesDesc = gradeRangesDesc,
            gradeYearsDesc = gradeYearsDesc,
            schoolType = schoolType,
            schoolTypeDesc = schoolTypeDesc,
            city = city,
            foundedYear = foundedYear,
            tuitionsDesc = tuitionsDesc ?: tuitionDesc,
            curriculums = curriculums,
            curriculumDesc = curriculumDesc,
            residencyRequirementAlias = residencyRequirementAlias,
            residencyRequirementDescAlias = residencyRequirementDescAlias,
            studentCountFormat = studentCountFormat,
            studentCountDesc = studentCountDesc,
            studentCount = studentCount,
            teachingLanguages = teachingLanguages,
            teachingLanguagesDesc = teachingLanguagesDesc,
            classSizeMin = classSizeMin,
            classSizeMax = classSizeMax,
            classSizeDesc = classSizeDesc,
            hasGaokao = hasGaokao,
            teacherStudentRatio = teacherStudentRatio,
            foreignTeacherRatio = foreignTeacherRatio,
            admissionResultsAlias = admissionResultsAlias,
            mainDestinations = mainDestinations,
            rankingHurunAlias = rankingHurunAlias,
            rankingHurunDescAlias = rankingHurunDescAlias,
            rankingForbesAlias = rankingForbesAlias,
            rankingForbesDescAlias = rankingForbesDescAlias,
            campusArea = campusArea,
            campusAreaDesc = campusAreaDesc,
            hasDormitoryAlias = hasDormitoryAlias,
            hasDormitoryDescAlias = hasDormitoryDescAlias,
            dormitoryDesc = dormitoryDesc,
            hasSchoolBusAlias = hasSchoolBusAlias,
            hasSchoolBusDescAlias = hasSchoolBusDescAlias,
            schoolBusDesc = schoolBusDescAlias,
            facilitiesDesc = facilitiesDesc,
            facilities = facilities,
            addresses = addressesAlias,
            assessments = assessmentsAlias,
            enrollments = enrollmentsAlias,
            favorited = favorited,
            inCompare = inCompare,
            rank = index,
            circleId = circleId,
        )
    }
}
