/*
 * Wraps three ad endpoints: fetching the ad list for a placement, reporting a view and reporting a
 * dismissal, each sent as a JSON POST carrying slotType.value. adList is suspending and awaits its
 * own result, while view and dismiss return an Await that the caller must await to get the
 * Boolean.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.renvator.module_common.data.repository

import app.padding.AdPlacement
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.model.ads.AdInfo
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp_common.RxHttp
import rxhttp_common.RxHttpParsers

/**
 * 广告接口
 */
object AdRepository {

    suspend fun adList(slotType: AdPlacement): List<AdInfo> {
        // Logged-in users and visitors use different list paths, and UserManager.hasUser() picks
        // between them on every call, so logging in between two calls changes which path the next
        // call uses.
        val url = if (UserManager.hasUser()) {
            "/content/v1/ad/list"
        } else {
            "/content/v1/visitors/ad/list"
        }
        val request = RxHttp.postEncryptJson(url)
            .add("slotType", slotType.value)
        return request.toAwait(
            RxHttpParsers.wrapResponseParser<List<AdInfo>>(typeOf<List<AdInfo>>().javaType)
        ).await()
    }

    fun view(slotType: AdPlacement, adId: String): Await<Boolean> {
        val request = RxHttp.postEncryptJson("/content/v1/ad/view")
            .add("slotType", slotType.value)
            .add("adId", adId)
        return request.toAwait(
            RxHttpParsers.wrapResponseParser<Boolean>(typeOf<Boolean>().javaType)
        )
    }

    fun dismiss(slotType: AdPlacement): Await<Boolean> {
        val request = RxHttp.postEncryptJson("/content/v1/ad/dismiss")
            .add("slotType", slotType.value)
        return request.toAwait(
            RxHttpParsers.wrapResponseParser<Boolean>(typeOf<Boolean>().javaType)
        )
    }

}
