/*
 * Fetches, adds and removes compare-list entries over RxHttp and wraps each outcome in a Result.
 * Each call posts JSON with decoding disabled and reads the reply through a wrapped-response
 * parser. Any failure passes through mapError, so callers receive SchoolCompareError variants.
 * compareList turns raw records into CompareItem through toCompareItem and numbers them by
 * position. The add and remove calls report success once the request finishes without throwing.
 */
@file:OptIn(ExperimentalStdlibApi::class)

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
import school.AppSchoolWikiVO
import rxhttp.wrapper.exception.ParseException
import rxhttp.toAwait
import rxhttp_common.RxHttp
import rxhttp_common.RxHttpParsers

/**
 * 对比清单真实实现。
 * POST /app/v1/school-wiki/compare → List<AppSchoolWikiVO>
 * POST /app/v1/school-wiki/compare/add   body: CompareAddRequest
 * POST /app/v1/school-wiki/compare/remove body: CompareRemoveRequest
 */
@Singleton
class SchoolCompareRealRepository @Inject constructor() : FavoriteRepository {

    override suspend fun compareList(): Result<List<CompareItem>> = runCatching {
        val rawList: List<AppSchoolWikiVO> = RxHttp.postJson("/app/v1/school-wiki/compare")
            .setDecoderEnabled(false)
            .toAwait(RxHttpParsers.wrapResponseParser<List<AppSchoolWikiVO>>(typeOf<List<AppSchoolWikiVO>>().javaType))
            .await()

        // The index comes from the raw list before entries are filtered, so ranks start at 1 and a
        // skipped entry leaves a gap. For example, raw [A, entry without id, C] yields A with rank
        // 1 and C with rank 3.
        rawList.mapIndexedNotNull { index, raw ->
            raw.toCompareItem(index = index + 1)
        }
    }.recoverCatching { throw mapError(it) }

    /**
     * Only the item's schoolId goes into the request body, and none of its other fields are sent.
     */
    override suspend fun compareAdd(item: CompareItem): Result<Boolean> = runCatching {
        RxHttp.postJson("/app/v1/school-wiki/compare/add")
            .setDecoderEnabled(false)
            .addAll(GsonUtils.toJson(CompareAddRequest(item.schoolId)))
            .toAwait(RxHttpParsers.wrapResponseParser<Boolean>(typeOf<Boolean>().javaType))
            .await()
        // The Boolean parsed from the reply is discarded, so a false from the server still
        // produces success; only a thrown exception produces failure.
        true
    }.recoverCatching { throw mapError(it) }

    override suspend fun compareRemove(schoolWikiIds: List<Long>): Result<Boolean> = runCatching {
        RxHttp.postJson("/app/v1/school-wiki/compare/remove")
            .setDecoderEnabled(false)
            .addAll(GsonUtils.toJson(CompareRemoveRequest(schoolWikiIds)))
            .toAwait(RxHttpParsers.wrapResponseParser<Boolean>(typeOf<Boolean>().javaType))
            .await()
        // As in compareAdd, success depends only on the request not throwing.
        true
    }.recoverCatching { throw mapError(it) }

    /**
     * An error that is already a SchoolCompareError passes through unchanged, so recoverCatching
     * never wraps it twice. A ParseException's errorCode is read as an integer, and non-numeric
     * text becomes 0: "401" gives Forbidden, while "abc" gives Unknown with the message. The first
     * three exception types are IOException subclasses, so every IOException maps to Network.
     */
    fun mapError(e: Throwable): Throwable = when (e) {
        is SchoolCompareError -> e
        is ParseException -> when (e.errorCode.toIntOrNull() ?: 0) {
            401, 403 -> SchoolCompareError.Forbidden
            else -> SchoolCompareError.Unknown(e.message.orEmpty())
        }
        is UnknownHostException,
        is ConnectException,
        is SocketTimeoutException,
        is IOException -> SchoolCompareError.Network
        else -> SchoolCompareError.Unknown(e.message.orEmpty())
    }

    fun AppSchoolWikiVO.toCompareItem(index: Int): CompareItem? {
        // Entries without id are skipped, because the item cannot be added or removed without
        // an id.
        val id = id ?: return null
        // Several fields fall back in order. Tuition uses tuitionsDesc, then tuitionDesc. Student
        // count uses its description, then the formatted value, then the raw number as text. A
        // missing name becomes an empty string.
        return CompareItem(
            schoolId = id,
            name = name ?: "",
            nameEn = nameEn,
            logo = logo,
            foundedYear = foundedYear,
            schoolStages = gradeRangesDesc,
            tuition = tuitionsDesc ?: tuitionDesc,
            schoolType = schoolTypeDesc,
            curriculum = curriculumDesc,
            residencyRequirement = residencyRequirementDesc,
            studentCount = studentCountDesc ?: studentCountFormat ?: studentCount?.toString(),
            city = city,
            campusAddresses = addresses,
            hurunRank = rankingHurunDesc,
            hurunRanking = rankingHurun,
            forbesRank = rankingForbesDesc,
            forbesRanking = rankingForbes,
            teachingLanguageText = teachingLanguagesDesc,
            teachingLanguages = teachingLanguages,
            classSize = classSizeDesc,
            hasStudentStatus = hasGaokao,
            teacherStudentRatio = teacherStudentRatio,
            foreignTeacherRatio = foreignTeacherRatio,
            graduationStats = admissionResults,
            entranceExams = assessments,
            enrollments = enrollments,
            campusArea = campusAreaDesc ?: campusArea,
            boarding = dormitoryDesc ?: hasDormitoryDesc,
            schoolBus = schoolBusDesc ?: hasSchoolBusDesc,
            otherFacilities = facilitiesDesc,
            favorited = favorited,
            inCompare = inCompare,
            rank = index,
            circleId = circleId,
        )
    }
}
