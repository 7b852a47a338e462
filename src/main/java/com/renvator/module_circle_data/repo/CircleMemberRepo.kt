/*
 * Builds a paged request for a circle's member list and returns it unexecuted as an Await parsed
 * into a page of user info.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.renvator.module_circle_data.repo

import com.renvator.module_common.data.response.BasePageResponse
import com.renvator.module_common.data.response.OtherUserInfoResponse
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp_common.RxHttp
import rxhttp_common.RxHttpParsers

/**
 * Page size is fixed at 10. The type and pageToken values are sent exactly as given, and the
 * caller must await the result to send the request.
 */
object CircleMemberRepo {

    /**
     * 圈成员
     * @param id 圈id
     */
    fun getCircleMembers(id: String, type: String, pageToken: String) =
        RxHttp.postEncryptJson("/app/v1/circle/members")
            .add("circleId", id)
            .add("type", type)
            .add("pageSize", 10)
            .add("pageToken", pageToken)
            .toAwait(
                RxHttpParsers.wrapResponseParser<BasePageResponse<OtherUserInfoResponse>>(
                    typeOf<BasePageResponse<OtherUserInfoResponse>>().javaType
                )
            )
}
