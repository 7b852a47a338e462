/*
 * Request builders for the main circle tab: circle actions, recommended circles, the user's
 * circles, post paging by a caller-supplied path, and all joined circles. Every function returns
 * an unexecuted Await with an explicit type. Each is parsed through the wrapped-response parser
 * with a full generic Java type, so lists and pages deserialize with their element types. Post
 * paging fixes the page size at 10, and its key parameter has a default value.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.renvator.module_circle_data.repo

import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.renvator.module_circle_data.pod.HotCircle
import com.renvator.module_common.data.response.BasePageResponse
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.data.response.JoinedCircleResp
import com.renvator.module_common.manager.UserManager
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp_common.RxHttp
import rxhttp_common.RxHttpParsers

object MainCircleRepository {
    /**
     * Unlike CircleRepository.setCircleActions, circleId and circleType are nullable here and are
     * passed to add as they are.
     */
    fun setCircleActions(circleId: String?, actions: String, circleType: String?): Await<Boolean> =
        RxHttp.postEncryptJson("/app/v1/circle/actions")
            .add("circleId", circleId)
            .add("actions", actions)
            .add("circleType", circleType)
            .toAwait(RxHttpParsers.wrapResponseParser<Boolean>(typeOf<Boolean>().javaType))


    /**
     * The visitor-or-user path is chosen when this function is called, not when the returned Await
     * is awaited. A login change in between does not switch the endpoint.
     */
    fun getRecommendedCircles(): Await<HotCircle> =
        RxHttp.postEncryptJson(
            if (UserManager.hasUser())
                "/app/v2/circle/recommend"
            else
                "/app/v2/circle/visitors-recommend"
        ).add("type", "1").toAwait(RxHttpParsers.wrapResponseParser<HotCircle>(typeOf<HotCircle>().javaType))

    /**
     * Sends no parameters and expects a non-null list of the user's circles.
     */
    fun getMyCircles(): Await<List<Circle>> = RxHttp.postEncryptJson("/app/v2/circle/my")
        .toAwait(RxHttpParsers.wrapResponseParser<List<Circle>>(typeOf<List<Circle>>().javaType))


    /**
     * 分页查询动态
     * @param path 接口路径
     * @param key 分页标记
     */
    fun getPostPage(path: String, key: String? = ""): Await<BasePageResponse<CorePostItemResponse>> =
        RxHttp.postEncryptJson(path)
            .add("pageSize", 10)
            .add("pageToken", key)
            .toAwait(
                RxHttpParsers.wrapResponseParser<BasePageResponse<CorePostItemResponse>>(
                    typeOf<BasePageResponse<CorePostItemResponse>>().javaType
                )
            )


    /**
     * 所有已加入圈获取接口
     */
    fun getAllJoinedCircles(): Await<List<JoinedCircleResp>> = RxHttp.postEncryptJson("/app/v2/circle/my/all")
        .toAwait(RxHttpParsers.wrapResponseParser<List<JoinedCircleResp>>(typeOf<List<JoinedCircleResp>>().javaType))
}
