/*
 * Wraps the circle endpoints as RxHttp Await results; each reply goes through RxHttpParsers'
 * wrapper parser. The parser is given a Java Type built with typeOf, so generic arguments such as
 * the list element type survive erasure.
 */
package app.circle.repository

import com.renvator.module_common.data.response.CoreUserAllCircleInfoResponse
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp_common.RxHttp
import rxhttp_common.RxHttpParsers

/**
 * 圈子数据层，仅承载网络请求与协程结果封装
 */
@OptIn(ExperimentalStdlibApi::class)
object CircleRepository {

    fun loadAllCircles(): Await<List<CoreUserAllCircleInfoResponse>> {
        // The path is relative, so the host comes from the default domain set in ServerConfig.
        return RxHttp.get("/app/v2/circle/my/all")
            .toAwait(RxHttpParsers.wrapResponseParser<List<CoreUserAllCircleInfoResponse>>(typeOf<List<CoreUserAllCircleInfoResponse>>().javaType))
    }

    fun performCircleAction(
        circleId: String?,
        actions: String,
        circleType: String?
    ): Await<Boolean> {
        // Sends the three fields through postEncryptJson and parses the reply as a Boolean.
        return RxHttp.postEncryptJson("/app/v1/circle/actions")
            .add("circleId", circleId)
            .add("actions", actions)
            .add("circleType", circleType)
            .toAwait(RxHttpParsers.wrapResponseParser<Boolean>(typeOf<Boolean>().javaType))
    }

}
