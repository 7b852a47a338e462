/*
 * Suspending calls for the circle index screen. Each one builds a request, wraps it with the
 * response parser and awaits it at once, so callers get the parsed value directly or an exception
 * thrown from await.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.renvator.module_circle_data.repo

import com.renvator.module_circle_data.pod.HotCircle
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.manager.UserManager
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp_common.RxHttp
import rxhttp_common.RxHttpParsers

object CircleIndexRepo {
    /**
     * The path is chosen from UserManager.hasUser() on each call: a signed-in user gets the
     * recommend path, anyone else the visitors path. Both send type "1".
     */
    suspend fun getRecommendedCircle(): HotCircle =
        RxHttp.postEncryptJson(
            if (UserManager.hasUser())
                "/app/v2/circle/recommend"
            else
                "/app/v2/circle/visitors-recommend"
        ).add("type", "1").toAwait(RxHttpParsers.wrapResponseParser<HotCircle>(typeOf<HotCircle>().javaType)).await()

    /**
     * A GET with no parameters. The parse type is nullable, so the result can be null.
     */
    suspend fun getMyJoinedCircles(): List<Circle>? =
        RxHttp.get("/app/v2/circle/my/join")
            .toAwait(RxHttpParsers.wrapResponseParser<List<Circle>?>(typeOf<List<Circle>?>().javaType)).await()


    /**
     * Returns the server's Boolean result for removing the given circle id from the joined list.
     */
    suspend fun removeMyJoinedCircle(circleId: String): Boolean =
        RxHttp.postEncryptJson("/app/v2/circle/my-join/remove").add("circleId", circleId)
            .toAwait(RxHttpParsers.wrapResponseParser<Boolean>(typeOf<Boolean>().javaType)).await()
}
