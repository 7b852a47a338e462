/*
 * Request builders for a single circle: sending actions, listing a user's circles, loading the
 * circle home, paging its posts and changing member settings. getUserCircles and setMemberSetting
 * suspend and await internally. The others return an Await for the caller to run. Every call posts
 * encrypted JSON and parses the wrapped response into the declared type. Post paging also reads
 * the current EventBus.postPublishEvent value when the request is built and sends it as newItemId.
 * That paging call adds pageToken even when it is null.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.renvator.module_circle_data.repo

import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.renvator.module_common.data.response.BasePageResponse
import com.renvator.module_common.data.response.Circle
import app.event.EventBus
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp_common.RxHttp
import rxhttp_common.RxHttpParsers

object CircleRepository {

    /**
     * circleId, actions and circleType pass through unchanged. The Await yields the server's
     * Boolean.
     */
    fun setCircleActions(circleId: String, actions: String, circleType: String) =
        RxHttp.postEncryptJson("/app/v1/circle/actions")
            .add("circleId", circleId)
            .add("actions", actions)
            .add("circleType", circleType)
            .toAwait(RxHttpParsers.wrapResponseParser<Boolean>(typeOf<Boolean>().javaType))

    /**
     * 用户加入的圈
     * @param queryUserId 查询某一用户已加入的圈
     */
    suspend fun getUserCircles(
        type: String = "2",
        circleType: String? = null,
        queryUserId: String? = null,
        pageToken: String? = null,
        keyword: String? = null
    ): BasePageResponse<Circle> = RxHttp.postEncryptJson("/app/v2/circle/user")
        .add("type", type)
        .add("pageSize", 10)
        .apply {
            // Optional filters are added only when non-null, so an omitted argument leaves its key
            // out of the body. type defaults to "2" and the page size is fixed at 10. Example:
            // getUserCircles(queryUserId = "u1") sends only type, pageSize and queryUserId.
            if (circleType != null) {
                add("circleType", circleType)
            }
            if (pageToken != null) {
                add("pageToken", pageToken)
            }
            if (keyword != null) {
                add("keyword", keyword)
            }
            // queryUserId picks whose circles are listed. Without it the key is absent and the
            // server applies its own default.
            if (queryUserId != null) {
                add("queryUserId", queryUserId)
            }
        }
        .toAwait(RxHttpParsers.wrapResponseParser<BasePageResponse<Circle>>(typeOf<BasePageResponse<Circle>>().javaType))
        .await()


    /**
     * 首页详情
     * @param id 圈Id
     */
    fun getCircleHome(id: String) = RxHttp.postEncryptJson("/app/v1/circle/home")
        .add("circleId", id)
        .toAwait(RxHttpParsers.wrapResponseParser<Circle>(typeOf<Circle>().javaType))


    /**
     * 圈动态
     * @param id 圈Id
     * @param pageToken 分页标记
     * @param orderType 排序类型
     */
    fun getCirclePostItems(
        id: String,
        pageToken: String?,
        orderType: String,
        flag: Boolean = false,
    ) = RxHttp
        .postEncryptJson("/content/v1/item/community")
        .add("circleId", id)
        .add("pageToken", pageToken)
        .add("orderType", orderType)
        .add("newItemId", EventBus.postPublishEvent.value)
        .toAwait(
            RxHttpParsers.wrapResponseParser<BasePageResponse<CorePostItemResponse>>(
                typeOf<BasePageResponse<CorePostItemResponse>>().javaType
            )
        )


    /**
     * 圈成员设置
     */
    suspend fun setMemberSetting(circleId: String, operateType: String, value: String) =
        RxHttp.postEncryptJson("/app/v2/circle/member/setting")
            .add("circleId", circleId)
            .add("operateType", operateType)
            .add("value", value)
            .toAwait(RxHttpParsers.wrapResponseParser<Boolean>(typeOf<Boolean>().javaType))
            .await()
}
