/*
 * Exposes one endpoint that fetches all regions with a plain GET and returns an Await of
 * List<UserRegionsResponse> for the caller to await; typeOf(...).javaType keeps the list's element
 * type for the parser.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.renvator.module_common.data.repository

import com.renvator.module_common.data.response.UserRegionsResponse
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp_common.RxHttp
import rxhttp_common.RxHttpParsers

/**
 * 地域相关接口
 */
object RegionRepository {

    /**
     * 地域列表
     */
    fun allRegions(): Await<List<UserRegionsResponse>> {
        val request = RxHttp.get("/app/v1/region/all")
        return request.toAwait(
            RxHttpParsers.wrapResponseParser<List<UserRegionsResponse>>(
                typeOf<List<UserRegionsResponse>>().javaType
            )
        )
    }

}
