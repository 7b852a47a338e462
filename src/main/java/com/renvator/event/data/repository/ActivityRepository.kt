/*
 * Loads the current user's collected and signed-up activities page by page, and cancels favorites
 * and signups. Both list calls post to the same endpoint and differ only in the "type" field and
 * the optional keyword. Every method except getSignupDetail catches failures and returns an empty
 * result or false.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.renvator.event.data.repository

import event.api.EventRepository
import com.renvator.event.data.model.ActivityInfo
import com.renvator.event.data.model.ActivityMyPageResponse
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp_common.RxHttp
import rxhttp_common.RxHttpParsers

object ActivityRepository {

    /**
     * One page of activities; pageToken is what the caller passes back to get the next page.
     */
    data class MyActivityResult(
        val items: List<ActivityInfo> = emptyList(),
        val hasMore: Boolean = false,
        val pageToken: String? = null
    )

    suspend fun getMyFavorites(
        pageToken: String? = null,
        pageSize: Int = 20,
        keyword: String? = null
    ): MyActivityResult = runCatching {
        /**
         * The keyword is sent only when it is non-blank, so "" and "  " search the same as no
         * keyword.
         */
        val res = RxHttp.postEncryptJson("/content/v1/activity/my")
            .add("type", "collect")
            .add("pageSize", pageSize)
            .add("pageToken", pageToken)
            .apply { if (!keyword.isNullOrBlank()) add("keyword", keyword) }
            .toAwait(RxHttpParsers.wrapResponseParser<ActivityMyPageResponse>(typeOf<ActivityMyPageResponse>().javaType))
            .await()
        /**
         * Missing fields default to an empty list and hasMore false, which stops further paging.
         */
        MyActivityResult(res.list ?: emptyList(), res.hasMore ?: false, res.pageToken)
    }.getOrElse { MyActivityResult() }

    suspend fun cancelFavorite(activityId: String): Boolean = runCatching {
        // The awaited result is negated, so this returns true only when collectEvent yields false.
        !EventRepository.collectEvent(activityId, false).await()
    }.getOrDefault(false)

    suspend fun getMyRegistrations(
        pageToken: String? = null,
        pageSize: Int = 20
    ): MyActivityResult = runCatching {
        val res = RxHttp.postEncryptJson("/content/v1/activity/my")
            .add("type", "signup")
            .add("pageSize", pageSize)
            .add("pageToken", pageToken)
            .toAwait(RxHttpParsers.wrapResponseParser<ActivityMyPageResponse>(typeOf<ActivityMyPageResponse>().javaType))
            .await()
        MyActivityResult(res.list ?: emptyList(), res.hasMore ?: false, res.pageToken)
    }.getOrElse { MyActivityResult() }

    /**
     * Errors are not caught here and reach the caller.
     */
    suspend fun getSignupDetail(signupId: String): ActivityInfo = RxHttp.postEncryptJson("/content/v1/activity/signup/detail")
        .add("signupId", signupId)
        .toAwait(RxHttpParsers.wrapResponseParser<ActivityInfo>(typeOf<ActivityInfo>().javaType))
        .await()

    /**
     * Any failure, including a network or parse error, reports false.
     */
    suspend fun cancelRegistration(signupId: String): Boolean = runCatching {
        RxHttp.postEncryptJson("/content/v1/activity/signup/cancel")
            .add("signupId", signupId)
            .toAwait(RxHttpParsers.wrapResponseParser<Boolean>(typeOf<Boolean>().javaType))
            .await()
    }.getOrDefault(false)
}
