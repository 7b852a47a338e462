@file:OptIn(ExperimentalStdlibApi::class)

package com.renvator.module_common.data.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.renvator.library_basics.ext.basicRequest
import com.renvator.module_common.data.response.BasePageResponse
import com.renvator.module_common.data.response.UserInfoResponse
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp_common.RxHttp
import rxhttp_common.RxHttpParsers

/**
 * 黑名单列表数据源
 */
class BlacklistPagingSource : PagingSource<String, UserInfoResponse>() {

    companion object {
        const val TAG = "AllCirclePagingSource"
    }

    //第一页为 null
    private var pageToken: String? = null

    override fun getRefreshKey(state: PagingState<String, UserInfoResponse>): String? {
        return null
    }

    /**
     * Each call stores params.key in the pageToken field and sends it. A null result from basicRequest,
     * whether failed or empty, becomes LoadResult.Error, so the list shows an error state rather
     * than an empty page.
     */
    override suspend fun load(params: LoadParams<String>): LoadResult<String, UserInfoResponse> {
        pageToken = params.key
        val data = basicRequest {
            buildBlockListRequest().await()
        }
        if (data == null) {
            return LoadResult.Error(Exception("加载失败"))
        } else {
            // 解析响应
            val nextPageToken = if (data.hasMore == true) {
                data.pageToken
            } else {
                null
            }

            // Loading only moves forward because prevKey is always null. A null nextKey, given
            // when hasMore is false or null, ends paging. A null list gives an empty page.
            return LoadResult.Page(
                data = data.list ?: emptyList(),
                prevKey = null,
                nextKey = nextPageToken // Key for the next page
            )
        }
    }

    /**
     * Page size is fixed at 10. A null pageToken asks for the first page.
     */
    private fun buildBlockListRequest(): Await<BasePageResponse<UserInfoResponse>> {
        val request = RxHttp.postEncryptJson("/app/v1/user/block/list")
            .add("pageSize", 10)
            .add("pageToken", pageToken)
        return request.toAwait(
            RxHttpParsers.wrapResponseParser<BasePageResponse<UserInfoResponse>>(
                typeOf<BasePageResponse<UserInfoResponse>>().javaType
            )
        )
    }

}
