package com.talvirel.module_im.data.repository

import com.blankj.utilcode.util.GsonUtils
import com.talvirel.module_im.model.LAPushMappingResponse
import com.talvirel.module_im.model.request.UserStatusRequest
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp_common.RxHttp
import rxhttp_common.RxHttpParsers

/**
 * The IM part's HTTP calls to the app server.
 */
@OptIn(ExperimentalStdlibApi::class)
object ImRepository {

    /** Each user's status by id ("normal", "Unregister", …). */
    suspend fun getUserStatus(userIds: List<String>): Map<String, String> {
        return RxHttp.postEncryptJson("/message/v1/user/status")
            .addAll(GsonUtils.toJson(UserStatusRequest(userIds)))
            .toAwait(RxHttpParsers.wrapResponseParser<Map<String, String>>(typeOf<Map<String, String>>().javaType))
            .await()
    }

    /** Maps this device to the visitor push channel; null when the server gives none. */
    suspend fun registerPush(): LAPushMappingResponse? {
        return runCatching {
            RxHttp.postEncryptJson("/message/v1/push/mapping")
                .toAwait(RxHttpParsers.wrapResponseParser<LAPushMappingResponse>(typeOf<LAPushMappingResponse>().javaType))
                .await()
        }.getOrNull()
    }
}
