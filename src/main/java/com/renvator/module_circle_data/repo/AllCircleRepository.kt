/*
 * Builds encrypted-JSON POST requests for circle listings: the condition object is serialized with
 * Gson and its fields are added to the request body. Each function returns an Await, so the
 * request is sent only when the caller awaits it. The result is parsed through the
 * wrapped-response parser. typeOf(...).javaType gives the parser the full generic type, so list
 * and page element types survive; it is experimental, which is why the file opts in.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.renvator.module_circle_data.repo

import com.renvator.module_circle_data.pod.AlphabeticalCircle
import com.renvator.module_circle_data.pod.CircleCondiction
import com.renvator.module_common.data.response.BasePageResponse
import com.renvator.module_common.data.response.Circle
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.utils.GsonUtil
import rxhttp_common.RxHttp
import rxhttp_common.RxHttpParsers

object AllCircleRepository {
    /**
     * 获取字母圈列表
     */
    fun getAlphabeticalCircles(cond: CircleCondiction) = RxHttp.postEncryptJson("/app/v2/circle/initials")
        .addAll(GsonUtil.toJson(cond))
        .toAwait(RxHttpParsers.wrapResponseParser<List<AlphabeticalCircle>>(typeOf<List<AlphabeticalCircle>>().javaType))

    /**
     * Sends the same condition object as the alphabetical lookup but to the paged endpoint, and
     * declares its page type explicitly.
     */
    fun getCirclePage(cond: CircleCondiction): Await<BasePageResponse<Circle>> =
        RxHttp.postEncryptJson("/app/v2/circle/page")
            .addAll(GsonUtil.toJson(cond))
            .toAwait(RxHttpParsers.wrapResponseParser<BasePageResponse<Circle>>(typeOf<BasePageResponse<Circle>>().javaType))
}
